/*
 * Tests radiation for players and chunks: the rads and mutation kept per player in RadiationData,
 * chunk values in RadiationManager with their decay, spread and corruption, the sickness effect,
 * hazmat armour, toxic storms, crop loss, a scrubber, territory immune zones and the numbers
 * handed to the client through EscalationHazardState. Each test starts a server in a temporary
 * world, sets chunk or player values directly, then advances ticks through TestHost commands
 * before reading the results. irradiate and rad are static so MobTest can reuse them, and the
 * static territory hook is cleared after each test.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.escalation.api.TerritoryHooks;
import com.pelsanix.industrial.escalation.api.TerritoryIntegration;
import com.pelsanix.industrial.escalation.world.EscalationHazardState;
import com.pelsanix.industrial.escalation.world.RadiationManager;
import com.pelsanix.industrial.registry.ModEffects;
import com.pelsanix.industrial.util.RadiationData;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadiationTest {
    /**
     * A 1200-tick spread interval keeps chunk values from spreading during the 20- and 40-tick
     * runs of the tests that use it.
     */
    static final String FROZEN = "[radiation]\nspreadIntervalTicks = 1200\n";
    /**
     * A cycle every 40 ticks takes 1.0 from each chunk and shares 20% of what remains with its
     * neighbours.
     */
    static final String SPREAD = "[radiation]\nspreadIntervalTicks = 40\ndecayPerCycle = 1.0\nspreadFactor = 0.2\n";
    /**
     * Spans x and z from -8 to 8 and y from 60 to 70, so it reaches into the four chunks that meet
     * at the origin.
     */
    static final String WASTE = "fillbiome -8 60 -8 8 70 8 pelsanix_industrial:contaminated_wasteland";
    /**
     * The effects are listed in the order they are gained as exposure rises, and the threshold
     * test relies on this when it slices the array.
     */
    static final String[] EFFECTS = {"weakness", "mining_fatigue", "hunger", "nausea", "slowness"};

    @TempDir
    Path world;

    @AfterEach
    void resetHooks() {
        TerritoryHooks.register(null);
    }

    static void irradiate(MinecraftServer s, int cx, int cz, float amount) {
        RadiationManager.addRadiation(s.overworld(), new ChunkPos(cx, cz), amount);
    }

    static float rad(MinecraftServer s, int cx, int cz) {
        return RadiationManager.getChunkRadiation(s.overworld(), new ChunkPos(cx, cz));
    }

    /**
     * Returns the effects in EFFECTS from index from up to index to that are absent from the
     * output, so an empty result means all of them are present.
     */
    private static String[] effects(String out, int from, int to) {
        return java.util.Arrays.stream(EFFECTS, from, to).filter(e -> !out.contains("effect minecraft:" + e)).toArray(String[]::new);
    }

    @Test
    void radiationSicknessHurtsOnItsIntervalDownToTwelve() {
        MinecraftServer s = TestHost.start(world);
        ServerPlayer p = s.player();
        p.addEffect(new MobEffectInstance(ModEffects.RADIATION_SICKNESS, 73, 1)); // every 36 ticks: at 72 and 36
        TestHost.run(s, "tick 73");
        assertEquals(20f - 2 * 1.3f, p.getHealth(), 1e-4f);
        // Restoring full health lets the second pair of hits be measured from 20 again.
        p.setHealth(20f);
        p.addEffect(new MobEffectInstance(ModEffects.RADIATION_SICKNESS, 25, 8)); // floor 12: at 24 and 12
        TestHost.run(s, "tick 25");
        assertEquals(20f - 2 * 4.8f, p.getHealth(), 1e-4f);
    }

    @Test
    void wastelandAndRainAddRadsAndMutationThatDecays() {
        MinecraftServer s = TestHost.start(world);
        String out = TestHost.run(s, WASTE, "weather rain", "tick 20");
        // Over 20 ticks of wasteland and rain the player gains 0.2 total rads and 0.002 mutation,
        // one hundredth of the rads.
        assertTrue(out.contains("[actionbar] Rads: 0.12/s | Mutation: 0.0"), out);
        ServerPlayer p = s.player();
        assertEquals(0.2f, RadiationData.getTotalRads(p), 1e-4f);
        assertEquals(0.12f, RadiationData.getRecentRads(p), 1e-4f);
        assertEquals(0.002f, RadiationData.getMutationLevel(p), 1e-5f);
    }

    @Test
    void onlyRadiationGasInTheBoxAroundTheFeetCounts() {
        MinecraftServer s = TestHost.start(world);
        // randomTickSpeed 0 turns off random block ticks, so they cannot change the placed gas
        // during the 20 ticks.
        TestHost.run(s, "gamerule randomTickSpeed 0", "setblock 1 64 1 pelsanix_industrial:radiation_gas",
                "setblock -1 65 -1 pelsanix_industrial:radiation_gas", "setblock 2 64 0 pelsanix_industrial:radiation_gas",
                "setblock 0 66 0 pelsanix_industrial:radiation_gas", "tick 20");
        assertEquals(0.4f, RadiationData.getTotalRads(s.player()), 1e-4f);
    }

    @Test
    void fullHazmatBlocksRadsAndWearsInstead() {
        MinecraftServer s = TestHost.start(world);
        ServerPlayer p = s.player();
        TestHost.run(s, WASTE, "weather rain", "equip head pelsanix_industrial:hazmat_helmet",
                "equip chest pelsanix_industrial:hazmat_chestplate", "equip legs pelsanix_industrial:hazmat_leggings", "tick 20");
        // Three of the four hazmat pieces give no protection: 0.2 is the same total the
        // unprotected player gets in the wasteland test.
        assertEquals(0.2f, RadiationData.getTotalRads(p), 1e-4f);
        TestHost.run(s, "equip feet pelsanix_industrial:hazmat_boots", "tick 80");
        // With the full set worn, 80 more exposed ticks add nothing to the total.
        assertEquals(0.2f, RadiationData.getTotalRads(p), 1e-4f);
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            // Instead of rads, every piece takes durability damage.
            assertTrue(p.getItemBySlot(slot).getDamageValue() > 0, slot + " not worn after 80 exposed ticks (player id " + p.getId() + ")");
        }
    }

    @Test
    void sicknessOverFourRecentRadsAndStrengthOverTwentyMutation() {
        MinecraftServer s = TestHost.start(world);
        ServerPlayer p = s.player();
        RadiationData.addRadiation(p, 4.05f); // 3.97 after the cycle's decay
        // Exactly 20 mutation does not pass the threshold, so strength must not appear yet.
        RadiationData.addMutation(p, 20f);
        String out = TestHost.run(s, "tick 20", "player");
        assertFalse(out.contains("radiation_sickness") || out.contains("strength") || out.contains("nausea"), out);
        // These small additions push recent rads past 4 and mutation past 20, so sickness,
        // strength and nausea all arrive on the next cycle.
        RadiationData.addRadiation(p, 0.2f);
        RadiationData.addMutation(p, 0.1f);
        out = TestHost.run(s, "tick 20", "player");
        assertTrue(out.contains("effect pelsanix_industrial:radiation_sickness") && out.contains("effect minecraft:strength")
                && out.contains("effect minecraft:nausea"), out);
    }

    @Test
    void toxicStormOnEveryThirdBoundaryForPlayersInTheRain() {
        MinecraftServer s = TestHost.start(world);
        String box = "blocks -2 63 -2 2 65 2";
        // The stone at y 80 keeps the rain off the player for the first 7200 ticks, so no storm
        // effect applies.
        String covered = TestHost.run(s, "weather rain", "setblock 0 80 0 minecraft:stone", "tick 7200", "player", box);
        assertFalse(covered.contains("poison") || covered.contains("blinding_gas"), covered);
        // With the roof gone, the run ends at tick 12000 and still brings no storm.
        String off = TestHost.run(s, "setblock 0 80 0 minecraft:air", "tick 4800", "player", box);
        assertFalse(off.contains("poison") || off.contains("blinding_gas"), off);
        // The storm comes within the next 2400 ticks, by tick 14400, with 120 ticks of poison and
        // blinding gas laid near the player.
        String storm = TestHost.run(s, "tick 2400", "player", box);
        assertTrue(storm.contains("effect minecraft:poison amplifier 0, 120 ticks"), storm);
        assertTrue(storm.contains("pelsanix_industrial:blinding_gas: "), storm);
    }

    @Test
    void chunkRadiationDecaysAndSharesWithItsFourNeighbours() {
        MinecraftServer s = TestHost.start(world, SPREAD);
        irradiate(s, 3, 3, 10f);
        TestHost.run(s, "tick 40");
        // 10 rads less the 1.0 decay leaves 9; 20% of 9 is 1.8, split as 0.45 to each of the four
        // side neighbours, and the chunk keeps 9 − 1.8 = 7.2.
        assertEquals(7.2f, rad(s, 3, 3), 1e-4f);
        for (int[] n : new int[][] {{2, 3}, {4, 3}, {3, 2}, {3, 4}}) {
            assertEquals(0.45f, rad(s, n[0], n[1]), 1e-4f);
        }
        // A diagonal neighbour gets no share.
        assertEquals(0f, rad(s, 4, 4));
    }

    @Test
    void spreadDropsTracesKeepsTinySharesAndCorruptsAtTheHighThreshold() {
        MinecraftServer s = TestHost.start(world, SPREAD);
        irradiate(s, 20, 0, 1.005f); // 0.005 left: zeroed
        irradiate(s, 40, 0, 1.05f); // share 0.0025: nothing moves
        irradiate(s, 60, 0, 40f); // keeps 31.2
        irradiate(s, 80, 0, 30f); // keeps 23.2
        TestHost.run(s, "tick 40");
        assertEquals(0f, rad(s, 20, 0));
        // 0.05 × 0.2 = 0.01, split four ways, is 0.0025 per neighbour; that is not moved, so the
        // chunk keeps all of its 0.05 rather than 0.04.
        assertEquals(0.05f, rad(s, 40, 0), 1e-4f);
        assertEquals(0f, rad(s, 41, 0));
        // The corruption threshold lies between the 23.2 kept by chunk 80 and the 31.2 kept by
        // chunk 60.
        assertTrue(RadiationManager.isCorrupted(s.overworld(), new ChunkPos(60, 0)));
        assertFalse(RadiationManager.isCorrupted(s.overworld(), new ChunkPos(80, 0)));
    }

    @Test
    void mediumRadiationDestroysSurfaceCrops() {
        // spreadFactor 0 keeps the 20 rads in chunk (2, 2) alone, whose blocks run from 32 to 47
        // on both axes.
        MinecraftServer s = TestHost.start(world, "[radiation]\nspreadIntervalTicks = 40\nspreadFactor = 0.0\n");
        String[] wheat = new String[256];
        for (int i = 0; i < 256; i++) {
            // i / 16 and i % 16 walk a 16 by 16 grid, so every column of that chunk gets wheat at
            // y 64.
            wheat[i] = "setblock " + (32 + i / 16) + " 64 " + (32 + i % 16) + " minecraft:wheat";
        }
        TestHost.run(s, wheat);
        irradiate(s, 2, 2, 20f);
        // 200 ticks give five 40-tick cycles; the check passes once any of the 256 crops is gone.
        String out = TestHost.run(s, "tick 200", "blocks 32 64 32 47 64 47");
        assertFalse(out.contains("minecraft:wheat: 256"), "no crop destroyed in 5 cycles at medium radiation: " + out);
    }

    @Test
    void immuneZonesTakeNoShareAndPlayersThereOnlyDecay() {
        // A mutable set that the hook reads on every call, so the test can make the player's chunk
        // immune partway through.
        Set<ChunkPos> immune = new HashSet<>(Set.of(new ChunkPos(1, 0)));
        TerritoryHooks.register(new TerritoryIntegration() {
            public boolean isChunkProtected(ServerLevel l, ChunkPos c, ServerPlayer a) {
                return false;
            }

            public boolean isRadiationImmuneZone(ServerLevel l, BlockPos pos) {
                return immune.contains(new ChunkPos(pos));
            }

            public boolean isSiegeWindowOpen(ServerLevel l, long t, int a, int b) {
                return false;
            }
        });
        MinecraftServer s = TestHost.start(world, SPREAD);
        ServerPlayer p = s.player();
        irradiate(s, 0, 0, 10f);
        TestHost.run(s, "tick 40");
        assertEquals(7.2f, rad(s, 0, 0), 1e-4f); // the immune share is lost, not kept
        assertEquals(0f, rad(s, 1, 0));
        // The non-immune west neighbour receives its normal 0.45.
        assertEquals(0.45f, rad(s, -1, 0), 1e-4f);
        assertEquals(3.5f, RadiationManager.residualRadiation(p), 1e-4f);
        float total = RadiationData.getTotalRads(p);
        immune.add(new ChunkPos(0, 0));
        // Clearing effects first means the empty check below shows that none were added while
        // immune.
        p.removeAllEffects();
        TestHost.run(s, "tick 20");
        // In the immune zone the residual only falls, from 3.5 to 3.3 over 20 ticks, and total
        // rads stay unchanged.
        assertEquals(3.3f, RadiationManager.residualRadiation(p), 1e-4f);
        assertEquals(total, RadiationData.getTotalRads(p), 1e-6f);
        assertTrue(p.getActiveEffects().isEmpty());
    }

    @Test
    void playerExposureFromChunkRadiationIsAppliedAndSentToTheClient() {
        MinecraftServer s = TestHost.start(world, FROZEN);
        irradiate(s, 0, 0, 20f);
        String out = TestHost.run(s, "tick 20", "player");
        ServerPlayer p = s.player();
        // An empty result means all five exposure effects are present at this level.
        assertEquals(0, effects(out, 0, 5).length, out);
        assertEquals(7f, RadiationManager.residualRadiation(p), 1e-4f); // 35% of the chunk
        assertEquals(27f * 0.02f, RadiationData.getTotalRads(p), 1e-4f);
        assertEquals(27f * 0.002f, RadiationData.getMutationLevel(p), 1e-5f);
        // EscalationHazardState holds what was sent to the client, so these must match the
        // server-side numbers: exposure 27 and residual 7.
        assertEquals(27f, EscalationHazardState.exposure(), 1e-4f);
        assertEquals(7f, EscalationHazardState.residual(), 1e-4f);
        assertTrue(EscalationHazardState.corruptedChunk());
    }

    @Test
    void exposureEffectsFollowTheLowMediumAndHighThresholds() {
        MinecraftServer s = TestHost.start(world, FROZEN);
        int[] chunkRads = {3, 5, 10, 20}; // exposures 3, 6.75, 13.5, 27
        int[] gained = {0, 1, 3, 5};
        for (int i = 0; i < 4; i++) {
            // Chunks 10, 20, 30 and 40 on x are well apart, and 160 × (i + 1) + 8 is block 8
            // inside each of them.
            irradiate(s, 10 * (i + 1), 0, chunkRads[i]);
            String out = TestHost.run(s, "tp " + (160 * (i + 1) + 8) + " 64 8", "tick 20", "player");
            // The first gained[i] effects must be present and the rest absent; for i = 2,
            // weakness, mining fatigue and hunger show while nausea and slowness do not. Since
            // gained only grows, effects left from an earlier chunk never fall into the part that
            // must be absent.
            assertEquals(0, effects(out, 0, gained[i]).length, out);
            assertEquals(5 - gained[i], effects(out, gained[i], 5).length, out);
        }
    }

    @Test
    void exposureIsRefreshedOnLoginAndOnDimensionChange() {
        MinecraftServer s = TestHost.start(world, FROZEN);
        irradiate(s, 0, 0, 5f);
        TestHost.run(s, "stop");
        // Restarting on the same directory keeps the 5 rads in chunk (0, 0), and weakness shows at
        // login.
        s = TestHost.start(world);
        assertTrue(TestHost.run(s, "player").contains("effect minecraft:weakness"));
        // The Nether keeps its own chunk values; 20 rads there, as at the top threshold above, is
        // enough for nausea once the teleport refreshes exposure.
        RadiationManager.addRadiation(s.getLevel(Level.NETHER), new ChunkPos(0, 0), 20f);
        String out = TestHost.run(s, "tp 0.5 64 0.5 minecraft:the_nether", "player");
        assertTrue(out.contains("effect minecraft:nausea"), out);
    }

    @Test
    void scrubberWithAnIronRingCleansesItsChunk() {
        MinecraftServer s = TestHost.start(world, FROZEN);
        irradiate(s, 0, 0, 5f);
        // The scrubber at 4 64 4 gets an iron block on each of its four sides.
        TestHost.run(s, "setblock 4 64 4 pelsanix_industrial:radiation_scrubber", "setblock 4 64 3 minecraft:iron_block",
                "setblock 4 64 5 minecraft:iron_block", "setblock 3 64 4 minecraft:iron_block", "setblock 5 64 4 minecraft:iron_block",
                "tick 40");
        // Forty ticks take chunk (0, 0) from 5 down to 3.8.
        assertEquals(3.8f, rad(s, 0, 0), 1e-4f);
        // Removing one iron block breaks the ring, and the value stays at 3.8.
        TestHost.run(s, "setblock 3 64 4 minecraft:air", "tick 40");
        assertEquals(3.8f, rad(s, 0, 0), 1e-4f);
    }
}
