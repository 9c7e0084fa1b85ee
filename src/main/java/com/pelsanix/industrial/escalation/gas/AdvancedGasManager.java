/*
 * Drives spreading chemical gas on the server. Gas positions are tracked per dimension as packed
 * longs through trackGas and untrackGas. On each gas interval, tick walks a budgeted slice of
 * them, dissipating cells and letting them sink, drift with the wind and creep sideways, then
 * applies the collected set changes. Density counts matching face neighbours and feeds both the
 * dissipation odds here and gas-mask wear through absorbWithMask. Wind direction comes from the
 * level's hazard saved data and is rotated on wind-interval ticks.
 */
package com.pelsanix.industrial.escalation.gas;

import com.pelsanix.industrial.block.ChemicalGasBlock;
import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.data.WorldHazardSavedData;
import com.pelsanix.industrial.escalation.registry.EscalationItems;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class AdvancedGasManager {
    /**
     * One set of packed BlockPos longs per dimension key. Sets are created lazily by trackGas or
     * tick.
     */
    private static final Map<ResourceKey<Level>, LongOpenHashSet> ACTIVE_GAS = new ConcurrentHashMap<>();

    private AdvancedGasManager() {
    }

    public static void trackGas(Level level, BlockPos pos) {
        // Client levels never touch the tracked sets.
        if (level.isClientSide) {
            return;
        }
        ACTIVE_GAS.computeIfAbsent(level.dimension(), ignored -> new LongOpenHashSet()).add(pos.asLong());
    }

    public static void untrackGas(Level level, BlockPos pos) {
        if (level.isClientSide) {
            return;
        }
        // An untracked dimension or position makes this a no-op.
        LongOpenHashSet set = ACTIVE_GAS.get(level.dimension());
        if (set != null) {
            set.remove(pos.asLong());
        }
    }

    public static int getDensity(Level level, BlockPos pos, ChemicalGasBlock.GasKind kind) {
        // Starts at 1 for the cell itself and adds each of the six face neighbours holding the
        // same gas kind. The raw count is 1 to 7 before the config cap, and two matching
        // neighbours give 3.
        int count = 1;
        for (Direction direction : Direction.values()) {
            BlockState neighbor = level.getBlockState(pos.relative(direction));
            if (neighbor.getBlock() instanceof ChemicalGasBlock gasBlock && gasBlock.kind() == kind) {
                count++;
            }
        }
        return Math.min(EscalationConfig.GAS_DENSITY_CAP.get(), count);
    }

    public static boolean absorbWithMask(LivingEntity living, int density) {
        ItemStack helmet = living.getItemBySlot(EquipmentSlot.HEAD);
        if (!helmet.is(EscalationItems.GAS_MASK.get())) {
            return false;
        }

        // Refuses when at most one durability point is left, so the mask never breaks here.
        // Example: max 100 and damage 97 with density 5 wants 4 but is capped at 2, reaching 99,
        // after which the next call returns false.
        if (!helmet.isDamageableItem() || helmet.getDamageValue() >= helmet.getMaxDamage() - 1) {
            return false;
        }

        // Density 3 costs 2 durability, and density 1 or 2 costs 1, but never the last point.
        helmet.hurtAndBreak(Math.min(Math.max(1, density - 1), helmet.getMaxDamage() - 1 - helmet.getDamageValue()), living, EquipmentSlot.HEAD);
        return true;
    }

    public static Direction windDirection(ServerLevel level) {
        // Wind is stored per level in the hazard saved data.
        return WorldHazardSavedData.get(level).windDirection();
    }

    public static void tick(ServerLevel level) {
        int gasInterval = EscalationConfig.GAS_UPDATE_INTERVAL_TICKS.get();
        // A non-positive interval disables gas updates; otherwise only multiples of the interval
        // run.
        if (gasInterval <= 0 || level.getGameTime() % gasInterval != 0L) {
            return;
        }

        int windInterval = EscalationConfig.WIND_SHIFT_INTERVAL_TICKS.get();
        // Wind is checked only on gas ticks, so it rotates when game time is a multiple of both
        // intervals. With gas 30 and wind 100, that is every 300 ticks.
        if (windInterval > 0 && level.getGameTime() % windInterval == 0L) {
            WorldHazardSavedData.get(level).rotateWind();
        }

        LongOpenHashSet active = ACTIVE_GAS.computeIfAbsent(level.dimension(), ignored -> new LongOpenHashSet());
        // This also keeps cells.size() above zero for the modulo in the rotation below.
        if (active.isEmpty()) {
            return;
        }

        // The budget caps the cells visited per pass, including stale ones that get dropped.
        int budget = EscalationConfig.GAS_UPDATE_BUDGET.get();
        float baseDissipation = EscalationConfig.GAS_DISSIPATION_CHANCE.get().floatValue();
        Direction wind = windDirection(level);
        // Changes are gathered here, and the pass walks a copy, because editing the set during
        // iteration would break the iterator; placing or removing gas also tracks or untracks it
        // through onPlace and onRemove.
        LongArrayList toAdd = new LongArrayList();
        LongArrayList toRemove = new LongArrayList();

        // Each pass starts a budget further on, so cells past the budget get their turn.
        LongArrayList cells = new LongArrayList(active);
        // The offset is the pass number times the budget, modulo the size, and a negative distance
        // rotates left so that index comes first. Example: 10 cells, budget 4 and pass 3 give 12 %
        // 10 = 2.
        Collections.rotate(cells, (int) -(level.getGameTime() / gasInterval * budget % cells.size()));
        int processed = 0;
        for (LongIterator iterator = cells.iterator(); iterator.hasNext() && processed < budget; ) {
            long packedPos = iterator.nextLong();
            BlockPos pos = BlockPos.of(packedPos);
            BlockState state = level.getBlockState(pos);
            // Stale entries, whose block is gone or not on advanced logic, are dropped and still
            // use budget.
            if (!(state.getBlock() instanceof ChemicalGasBlock gasBlock) || !gasBlock.usesAdvancedLogic()) {
                toRemove.add(packedPos);
                processed++;
                continue;
            }

            int density = getDensity(level, pos, gasBlock.kind());
            // Denser gas thins faster: base 0.1 with density 3 gives 0.25, capped at 0.85.
            float dissipateChance = Math.min(0.85F, baseDissipation + density * 0.05F);
            if (level.random.nextFloat() < dissipateChance) {
                level.removeBlock(pos, false);
                toRemove.add(packedPos);
                processed++;
                continue;
            }

            BlockPos below = pos.below();
            // Sinks only under cover, into a replaceable block below, on a 45% roll.
            if (!level.canSeeSky(pos) && level.getBlockState(below).canBeReplaced() && level.random.nextFloat() < 0.45F) {
                // UPDATE_ALL updates neighbours and sends the change to clients. The copy keeps
                // this block's state.
                level.setBlock(below, state, Block.UPDATE_ALL);
                toAdd.add(below.asLong());
            }

            BlockPos downWind = pos.relative(wind);
            // Drifts one block with the wind on a 35% roll, whether or not it also sank.
            if (level.getBlockState(downWind).canBeReplaced() && level.random.nextFloat() < 0.35F) {
                level.setBlock(downWind, state, Block.UPDATE_ALL);
                toAdd.add(downWind.asLong());
            }

            // An 18% roll spreads to a random horizontal side, which may be the wind direction
            // again.
            if (level.random.nextFloat() < 0.18F) {
                Direction lateral = Direction.Plane.HORIZONTAL.getRandomDirection(level.random);
                BlockPos side = pos.relative(lateral);
                if (level.getBlockState(side).canBeReplaced()) {
                    level.setBlock(side, state, Block.UPDATE_ALL);
                    toAdd.add(side.asLong());
                }
            }

            // Every visited cell counts toward the budget.
            processed++;
        }

        // Removals apply before additions, so a position dissipated and then refilled by a
        // neighbour in the same pass stays tracked.
        for (long packed : toRemove) {
            active.remove(packed);
        }
        for (long packed : toAdd) {
            active.add(packed);
        }
    }
}
