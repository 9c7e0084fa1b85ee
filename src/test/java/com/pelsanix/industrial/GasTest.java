/*
 * Drives gas blocks through a test host and checks their effects on entities and players,
 * random-tick decay and downwind spread, advanced-gas intervals, drift and sinking, density-scaled
 * dissipation, the per-pass update budget, and gas-mask absorption. Each test starts a fresh
 * world, often with config overrides. It places gas with setblock commands, advances time with
 * tick, then reads effects, health, mask damage or surviving gas cells back from the server.
 * Helpers build grids of positions, place blocks over them and count cells whose block id ends in
 * _gas.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GasTest {
    private static final String P = "pelsanix_industrial:";

    @TempDir
    Path world;

    /**
     * Renders each active effect as path, amplifier and duration, sorted and comma-joined, so an
     * entity with no effects yields an empty string.
     */
    private static String fx(LivingEntity e) {
        return e.getActiveEffects().stream().map(i -> BuiltInRegistries.MOB_EFFECT.getKey(i.getEffect().value()).path()
                + " " + i.getAmplifier() + " " + i.getDuration()).sorted().collect(Collectors.joining(", "));
    }

    private static LivingEntity zombieIn(MinecraftServer s, String gas, int x) {
        // The gas is placed before the zombie is summoned into the same block, so the zombie
        // starts inside it.
        TestHost.run(s, "setblock " + x + " 64 10 " + P + gas, "summon minecraft:zombie " + x + " 64 10");
        // The entity is picked by its exact x, so each call must use a column that no other entity
        // shares.
        return (LivingEntity) s.overworld().getEntities().stream().filter(e -> e.getX() == x).findFirst().orElseThrow();
    }

    private static List<BlockPos> grid(int x0, int y, int nx, int nz, int step) {
        // Row-major order: i % nx steps along x and i / nx steps along z, both scaled by step. For
        // example, grid(0, 70, 20, 10, 3) yields 200 positions with x from 0 to 57 and z from 0 to
        // 27.
        List<BlockPos> out = new ArrayList<>();
        for (int i = 0; i < nx * nz; i++) {
            out.add(new BlockPos(x0 + i % nx * step, y, i / nx * step));
        }
        return out;
    }

    private static void set(MinecraftServer s, List<BlockPos> at, String block) {
        // All the setblocks are sent in a single run call.
        TestHost.run(s, at.stream().map(p -> "setblock " + p.getX() + " " + p.getY() + " " + p.getZ() + " " + block).toArray(String[]::new));
    }

    private static int gas(MinecraftServer s, List<BlockPos> at, UnaryOperator<BlockPos> to) {
        // Counts positions whose mapped block's id path ends in _gas; the to function picks which
        // neighbour to inspect, for example BlockPos::south.
        return (int) at.stream().filter(p -> BuiltInRegistries.BLOCK.getKey(s.overworld().getBlockState(to.apply(p)).getBlock()).path().endsWith("_gas")).count();
    }

    private static ItemStack mask(MinecraftServer s, int damage) {
        // The stack is built from tag fields so its starting damage can be set. The stack returned
        // is the one now in the head slot, so later damage shows on it.
        CompoundTag tag = new CompoundTag();
        tag.putString("id", P + "gas_mask");
        tag.putInt("count", 1);
        tag.putInt("damage", damage);
        s.player().setItemSlot(EquipmentSlot.HEAD, ItemStack.parseOptional(HolderLookup.Provider.EMPTY, tag));
        return s.player().getItemBySlot(EquipmentSlot.HEAD);
    }

    @Test
    void basicGasesAffectLivingEntitiesInside() {
        MinecraftServer s = TestHost.start(world);
        // Random ticks are off, so the gases neither decay nor spread during the checked tick.
        TestHost.run(s, "gamerule randomTickSpeed 0");
        LivingEntity blind = zombieIn(s, "blinding_gas", 10), slow = zombieIn(s, "paralytic_gas", 12);
        LivingEntity sick = zombieIn(s, "radiation_gas", 14), burnt = zombieIn(s, "corrosive_gas", 16);
        TestHost.run(s, "tick 1");
        assertEquals("blindness 0 100", fx(blind));
        assertEquals("slowness 2 120", fx(slow));
        assertEquals("radiation_sickness 0 140", fx(sick));
        assertEquals("", fx(burnt));
        // Corrosive gas applies no effect, only damage: 1.1 off 20 health.
        assertEquals(18.9F, burnt.getHealth(), 1e-4);
    }

    @Test
    void gasEffectsScaleWithDensityUpToItsCapAndWithBothMultipliers() {
        // Overrides both damage multipliers and caps density at 3.
        MinecraftServer s = TestHost.start(world, "[balance]\nglobalDamageMultiplier = 2.0\n[gas]\ndamageMultiplier = 1.5\ndensityCap = 3\n");
        // The extra cells set the density: one radiation gas cell above the first zombie, and four
        // corrosive cells around the second.
        TestHost.run(s, "gamerule randomTickSpeed 0", "setblock 10 65 10 " + P + "radiation_gas", "setblock 15 64 10 " + P + "corrosive_gas",
                "setblock 17 64 10 " + P + "corrosive_gas", "setblock 16 64 9 " + P + "corrosive_gas", "setblock 16 64 11 " + P + "corrosive_gas");
        LivingEntity sick = zombieIn(s, "radiation_gas", 10), burnt = zombieIn(s, "corrosive_gas", 16);
        TestHost.run(s, "tick 1");
        assertEquals("radiation_sickness 0 480", fx(sick)); // density 2, intensity 3
        assertEquals(20F - 5.4F, burnt.getHealth(), 1e-4); // density 5 capped to 3
    }

    @Test
    void gasDoesNothingWhenGasDamageIsOff() {
        MinecraftServer s = TestHost.start(world, "[gas]\ndamageEnabled = false\n");
        LivingEntity zombie = zombieIn(s, "corrosive_gas", 10);
        // The nerve gas above adds a second gas; with damage disabled, neither gas leaves any
        // effect or health loss.
        TestHost.run(s, "setblock 10 65 10 " + P + "nerve_gas", "tick 1");
        assertEquals("", fx(zombie));
        assertEquals(20F, zombie.getHealth());
    }

    @Test
    void basicGasRandomTicksEitherDecayOrSpreadDownwind() {
        MinecraftServer s = TestHost.start(world);
        // Cells are 3 apart, so no two cells share a neighbour and any gas beside a cell came from
        // that cell.
        List<BlockPos> src = grid(0, 70, 20, 10, 3);
        set(s, src, P + "blinding_gas");
        // A random tick speed of 4096 means most cells get a random tick within one game tick.
        TestHost.run(s, "gamerule randomTickSpeed 4096", "tick 1");
        int gone = 0;
        for (BlockPos p : src) {
            if (gas(s, List.of(p), q -> q) == 0) {
                gone++;
                // A cell that vanished must not also have left gas beside it, because each tick
                // either decays a cell or spreads it.
                assertEquals(0, gas(s, List.of(p.north(), p.south(), p.east(), p.west()), q -> q), "decayed and spread at " + p);
            }
        }
        // The decayed share must fall between 15 and 70 of 200.
        assertTrue(gone > 15 && gone < 70, "decayed " + gone + " of 200");
        int south = gas(s, src, BlockPos::south), north = gas(s, src, BlockPos::north);
        // Spread must favour south, the downwind side, by more than twice the north count plus 10.
        assertTrue(south > 2 * north + 10, south + " downwind, " + north + " upwind");
    }

    @Test
    void advancedGasesBlindSlowWeakenHurtAndSicken() {
        MinecraftServer s = TestHost.start(world, "[gas]\ndamageMultiplier = 0.1\n"); // hurt 0.15 a hit: the player must not die
        LivingEntity riot = zombieIn(s, "riot_gas", 10), fallout = zombieIn(s, "fallout_mist", 12);
        set(s, List.of(new BlockPos(0, 64, 0), new BlockPos(0, 65, 0), new BlockPos(1, 64, 0), new BlockPos(-1, 64, 0),
                new BlockPos(0, 64, 1), new BlockPos(0, 64, -1)), P + "nerve_gas");
        String out = TestHost.run(s, "tick 39", "player"); // before the first gas interval
        assertTrue(fx(riot).startsWith("blindness 0 "), fx(riot));
        assertTrue(fx(fallout).startsWith("radiation_sickness 1 "), fx(fallout));
        // Slowness and weakness are read from the player dump, and some health must be lost.
        assertTrue(out.contains("effect minecraft:slowness amplifier 3") && out.contains("effect minecraft:weakness amplifier 1"), out);
        assertTrue(s.player().getHealth() < 20F);
    }

    @Test
    void advancedGasWaitsForItsIntervalThenDriftsWithTheTurnedWindAndSinksOnlyUnderCover() {
        // Turns off random dissipation, turns the wind every 40 ticks, and sets a budget large
        // enough that every cell is processed in a pass.
        MinecraftServer s = TestHost.start(world, "[gas]\ndissipationChance = 0.0\nwindShiftIntervalTicks = 40\nupdateBudget = 10000\n");
        List<BlockPos> open = grid(0, 80, 10, 10, 5), covered = grid(60, 80, 10, 10, 5);
        set(s, covered.stream().map(BlockPos::above).toList(), "minecraft:stone");
        set(s, open, P + "riot_gas");
        set(s, covered, P + "riot_gas");
        String out = TestHost.run(s, "gamerule randomTickSpeed 4096", "tick 39", "blocks -2 78 -2 110 82 50");
        // All 200 cells must still be in place after 39 ticks.
        assertTrue(out.contains(P + "riot_gas: 200\n"), out);
        TestHost.run(s, "tick 1");
        List<BlockPos> all = new ArrayList<>(open);
        all.addAll(covered);
        // After the 40th tick, open cells never sink, but many covered ones do.
        assertEquals(0, gas(s, open, BlockPos::below));
        assertTrue(gas(s, covered, BlockPos::below) > 10);
        int west = gas(s, all, BlockPos::west), east = gas(s, all, BlockPos::east);
        // After the turn, drift goes west, and no cell may move two blocks in one interval.
        assertTrue(west > east + 10, west + " downwind (west), " + east + " upwind");
        assertEquals(0, gas(s, all, p -> p.west().west()), "gas moved two blocks in one interval");
    }

    @Test
    void denserAdvancedGasDissipatesMoreOften() {
        MinecraftServer s = TestHost.start(world, "[gas]\ndissipationChance = 0.0\ndensityCap = 8\nupdateBudget = 10000\n");
        // Lone cells are 3 apart; dense centres are 4 apart, so one centre's arms never touch
        // another's.
        List<BlockPos> lone = grid(100, 70, 20, 15, 3), dense = grid(0, 70, 20, 15, 4);
        set(s, lone, P + "riot_gas");
        // Each dense centre is filled along with five of its neighbours, raising its density.
        for (UnaryOperator<BlockPos> arm : List.<UnaryOperator<BlockPos>>of(p -> p, BlockPos::above, BlockPos::below, BlockPos::east,
                BlockPos::west, BlockPos::south)) {
            set(s, dense.stream().map(arm).toList(), P + "riot_gas");
        }
        TestHost.run(s, "tick 40");
        // Losses are counted at the 300 grid positions only, not at the arms.
        int loneGone = 300 - gas(s, lone, p -> p), denseGone = 300 - gas(s, dense, p -> p);
        assertTrue(denseGone > loneGone + 20, denseGone + " dense vs " + loneGone + " lone dissipated");
    }

    @Test
    void gasPassesPastTheBudgetReachEveryTrackedCell() {
        // Only 10 cells are processed per pass.
        MinecraftServer s = TestHost.start(world, "[gas]\ndissipationChance = 0.0\nupdateBudget = 10\n");
        // each cell in the ground over an air pocket: processing can only sink it (or dissipate it)
        List<BlockPos> cells = grid(20, 62, 20, 10, 2);
        set(s, cells.stream().map(BlockPos::below).toList(), "minecraft:air");
        set(s, cells, P + "riot_gas");
        // The 1600 ticks give 40 passes, matching the assertion message. The filter keeps only
        // cells whose air pocket stayed empty, meaning their gas never sank.
        TestHost.run(s, "gamerule randomTickSpeed 0", "tick 1600");
        int untouched = gas(s, cells.stream().filter(p -> s.overworld().getBlockState(p.below()).isAir()).toList(), p -> p);
        // Fewer than 130 untouched cells shows that passes go on past the cells the previous pass
        // reached, instead of restarting at the same 10.
        assertTrue(untouched < 130, untouched + " of 200 cells never processed in 40 passes of 10");
    }

    @Test
    void gasMaskAbsorbsContactAtACostGrowingWithDensity() {
        MinecraftServer s = TestHost.start(world);
        TestHost.run(s, "gamerule randomTickSpeed 0", "equip head " + P + "gas_mask", "setblock 0 64 0 " + P + "corrosive_gas", "tick 1");
        ItemStack mask = s.player().getItemBySlot(EquipmentSlot.HEAD);
        // One corrosive cell costs the mask 1 point.
        assertEquals(1, mask.getDamageValue());
        TestHost.run(s, "setblock 1 64 0 " + P + "corrosive_gas", "setblock -1 64 0 " + P + "corrosive_gas", "tick 1");
        assertEquals(3, mask.getDamageValue()); // density 3 costs 2
        // The mask took the whole contact: full health and no effects.
        assertEquals(20F, s.player().getHealth());
        assertEquals("", fx(s.player()));
    }

    @Test
    void gasMaskStopsAbsorbingAtItsLastPoint() {
        MinecraftServer s = TestHost.start(world);
        // From 478, one absorption brings the mask to 479. It then stops absorbing, blindness gets
        // through, and the damage stays at 479.
        ItemStack mask = mask(s, 478);
        TestHost.run(s, "gamerule randomTickSpeed 0", "setblock 0 64 0 " + P + "blinding_gas", "tick 1");
        assertEquals("", fx(s.player()));
        assertEquals(479, mask.getDamageValue());
        TestHost.run(s, "tick 1");
        assertTrue(fx(s.player()).startsWith("blindness 0 "), fx(s.player()));
        assertEquals(479, s.player().getItemBySlot(EquipmentSlot.HEAD).getDamageValue());
    }

    @Test
    void denseGasDoesNotUseUpAMaskWithTwoPointsLeft() {
        MinecraftServer s = TestHost.start(world);
        mask(s, 478);
        set(s, List.of(new BlockPos(0, 64, 0), new BlockPos(1, 64, 0), new BlockPos(-1, 64, 0), new BlockPos(0, 64, 1),
                new BlockPos(0, 64, -1)), P + "corrosive_gas");
        // Density 5 with two points left must neither break the mask nor empty the head slot.
        String out = TestHost.run(s, "gamerule randomTickSpeed 0", "tick 1");
        ItemStack head = s.player().getItemBySlot(EquipmentSlot.HEAD);
        assertFalse(out.contains("[break]") || head.isEmpty(), "mask used up: " + out);
    }
}
