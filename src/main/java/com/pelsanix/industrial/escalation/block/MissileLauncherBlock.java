/*
 * Places a launcher block with a block entity, which is created here and ticked through the
 * registered launcher type, and an ACTIVE flag in its state. Right-clicking with an item first
 * offers the stack to the block entity's tryLoadItem. If that is refused, the click falls through
 * to useWithoutItem, which on the server opens the block entity as a menu. The scheduled block
 * tick is the only path in this class that turns ACTIVE back off.
 */
package com.pelsanix.industrial.escalation.block;

import com.pelsanix.industrial.escalation.blockentity.MissileLauncherBlockEntity;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class MissileLauncherBlock extends BaseEntityBlock
{
    /**
     * simpleCodec rebuilds the block from its Properties through the one-argument constructor, and
     * codec() hands out this same instance.
     */
    public static final MapCodec<MissileLauncherBlock> CODEC = simpleCodec(MissileLauncherBlock::new);
    /**
     * Set by a launch, which schedules a block tick 20 ticks later that clears it again.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public MissileLauncherBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
        // This works because the Block constructor has already run createBlockStateDefinition,
        // which adds ACTIVE; without that property setValue would throw. New launchers start
        // inactive.
        registerDefaultState(stateDefinition.any().setValue(ACTIVE, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec()
    {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(ACTIVE);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state)
    {
        // BaseEntityBlock's own default render shape is INVISIBLE, so the launcher asks to be
        // drawn from its block model.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        return new MissileLauncherBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type)
    {
        // createTickerHelper returns the block entity's static tick only when the requested type
        // is the registered launcher type, and null otherwise. No side check is made here, so
        // client and server levels both get the ticker.
        return createTickerHelper(type, EscalationBlockEntities.MISSILE_LAUNCHER.get(), MissileLauncherBlockEntity::tick);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
        // An idle launcher is left untouched, which avoids a needless state write. UPDATE_ALL
        // sends the cleared state to clients and notifies neighbours.
        if (state.getValue(ACTIVE))
        {
            level.setBlock(pos, state.setValue(ACTIVE, false), Block.UPDATE_ALL);
        }
    }

    /**
     * A fuel cell or a warhead is offered to the launcher; anything it does not take falls through to useWithoutItem,
     * which opens the menu.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
            BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult)
    {
        // Passes when the block entity is missing or of another type, as well as when tryLoadItem
        // refuses the stack.
        if (level.getBlockEntity(pos) instanceof MissileLauncherBlockEntity launcher && launcher.tryLoadItem(player, stack))
        {
            // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
            // server.
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult)
    {
        // The position is the only value written, as the menu type's client factory reads it first.
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof MissileLauncherBlockEntity launcher)
        {
            serverPlayer.openMenu(launcher, pos);
        }
        // Success is reported on both sides even when no menu was opened, so the click does not go
        // on to use the held item.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
