/*
 * Implements an invisible gas cloud that hurts or debuffs living entities standing in it, with the
 * effect chosen by its gas kind and scaled by a density read from AdvancedGasManager and by two
 * config multipliers. Basic kinds live on random ticks: each tick either deletes the block or
 * spreads copies of itself downwind and sometimes sideways. Advanced kinds skip that random-tick
 * spreading and instead register and unregister each placed position with AdvancedGasManager
 * through onPlace and onRemove.
 */
package com.pelsanix.industrial.block;

import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.gas.AdvancedGasManager;
import com.pelsanix.industrial.escalation.registry.EscalationBlocks;
import com.pelsanix.industrial.registry.ModBlocks;
import com.pelsanix.industrial.registry.ModEffects;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ChemicalGasBlock extends Block {

    /**
     * RIOT, NERVE and FALLOUT are the advanced kinds; the other four use the no-argument
     * constructor and so default to basic logic.
     */
    public enum GasKind {
        BLINDING,
        PARALYTIC,
        RADIATION,
        CORROSIVE,
        RIOT(true),
        NERVE(true),
        FALLOUT(true);

        private final boolean advancedLogic;

        GasKind(boolean advancedLogic) {
            this.advancedLogic = advancedLogic;
        }

        GasKind() {
            this(false);
        }

        public boolean advancedLogic() {
            return advancedLogic;
        }
    }

    /**
     * Pool for the optional second spread direction; each of the four sides has an equal chance.
     */
    private static final List<Direction> HORIZONTAL = List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    private final GasKind kind;

    public ChemicalGasBlock(GasKind kind, BlockBehaviour.Properties properties) {
        // Random ticks are forced on here, since randomTick drives all decay and spreading of
        // basic gas.
        super(properties.randomTicks());
        this.kind = kind;
    }

    public GasKind kind() {
        return kind;
    }

    public boolean usesAdvancedLogic() {
        return kind.advancedLogic();
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty shape gives the block no outline or selection box.
        return Shapes.empty();
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons break the gas instead of pushing it.
        return PushReaction.DESTROY;
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Effects are applied only on the server, only to living entities, and only while gas
        // damage is enabled in the server config.
        if (level.isClientSide || !(entity instanceof LivingEntity living) || !EscalationConfig.GAS_DAMAGE_ENABLED.get()) {
            return;
        }

        int density = AdvancedGasManager.getDensity(level, pos, kind);
        // If the entity's mask absorbs the exposure, no effect or damage is applied at all.
        if (AdvancedGasManager.absorbWithMask(living, density)) {
            return;
        }

        // Both multipliers scale every duration and damage below; for example, with both at 1.0
        // and density 3, blinding gas gives (80 + 3 * 20) * 1 = 140 ticks of blindness.
        float intensity = (float) (EscalationConfig.GAS_DAMAGE_MULTIPLIER.get() * EscalationConfig.GLOBAL_DAMAGE_MULTIPLIER.get());
        switch (kind) {
            case BLINDING, RIOT -> living.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, Math.round((80 + density * 20) * intensity), 0));
            case PARALYTIC -> living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Math.round((100 + density * 20) * intensity), 2));
            // FALLOUT uses amplifier 1 and plain radiation uses 0, so fallout sickness ticks
            // faster and hits harder.
            case RADIATION, FALLOUT -> living.addEffect(new MobEffectInstance(ModEffects.RADIATION_SICKNESS, Math.round((120 + density * 20) * intensity), kind == GasKind.FALLOUT ? 1 : 0));
            case CORROSIVE -> living.hurt(living.damageSources().magic(), (0.75F + density * 0.35F) * intensity);
            case NERVE -> {
                living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Math.round((120 + density * 30) * intensity), 3));
                living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, Math.round((120 + density * 30) * intensity), 1));
                // The extra damage chance grows with density: density 5 gives 0.4, and from
                // density 13 up the roll always succeeds.
                if (level.random.nextFloat() < 0.08F * density) {
                    living.hurt(living.damageSources().magic(), 1.5F * intensity);
                }
            }
        }
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (usesAdvancedLogic()) {
            return;
        }
        // A 20% chance per random tick removes the block, and a removed block does not spread on
        // that tick.
        if (random.nextFloat() < 0.2F) {
            level.removeBlock(pos, false);
            return;
        }
        // Wind direction rotates every 600 game ticks.
        Direction primaryWind = Direction.from2DDataValue((int) ((level.getGameTime() / 600L) % 4));
        trySpread(level, pos.relative(primaryWind), random);
        // Half the time a second spread is tried in a random side, which may be the same as the
        // wind direction.
        if (random.nextFloat() < 0.5F) {
            Direction secondary = HORIZONTAL.get(random.nextInt(HORIZONTAL.size()));
            trySpread(level, pos.relative(secondary), random);
        }
    }

    private void trySpread(ServerLevel level, BlockPos target, RandomSource random) {
        // Gas only spreads into replaceable blocks such as air, and then only with a 35% chance.
        if (!level.getBlockState(target).canBeReplaced()) {
            return;
        }
        if (random.nextFloat() > 0.35F) {
            return;
        }
        // UPDATE_ALL updates neighbours and sends the change to clients.
        level.setBlock(target, gasStateForKind(), Block.UPDATE_ALL);
        if (usesAdvancedLogic()) {
            AdvancedGasManager.trackGas(level, target);
        }
    }

    /**
     * Maps each kind to its registered block, so spread gas is always the same kind as its source,
     * in default state.
     */
    private BlockState gasStateForKind() {
        return switch (kind) {
            case BLINDING -> ModBlocks.BLINDING_GAS.get().defaultBlockState();
            case PARALYTIC -> ModBlocks.PARALYTIC_GAS.get().defaultBlockState();
            case RADIATION -> ModBlocks.RADIATION_GAS.get().defaultBlockState();
            case CORROSIVE -> ModBlocks.CORROSIVE_GAS.get().defaultBlockState();
            case RIOT -> EscalationBlocks.RIOT_GAS.get().defaultBlockState();
            case NERVE -> EscalationBlocks.NERVE_GAS.get().defaultBlockState();
            case FALLOUT -> EscalationBlocks.FALLOUT_MIST.get().defaultBlockState();
        };
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // onPlace runs for every placement, including trySpread's setBlock, so advanced gas is
        // tracked however it appears.
        if (!level.isClientSide && usesAdvancedLogic()) {
            AdvancedGasManager.trackGas(level, pos);
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only untracks when the block itself changes, not when it is replaced by another state of
        // this same block.
        if (!state.is(newState.getBlock()) && !level.isClientSide && usesAdvancedLogic()) {
            AdvancedGasManager.untrackGas(level, pos);
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }
}
