/*
 * Tests the TerritoryHooks integration point. A test record implementing TerritoryIntegration is
 * registered to decide protected chunks, radiation-immune zones and siege windows, and
 * register(null) restores the fallback that the last test queries directly. launcherWorld places a
 * missile launcher with explosions off. load gives two fuel cells and a conventional warhead. fire
 * opens the launcher, types a target at x, 64, 0 and presses through to launch. Registration is
 * JVM-wide static state, so it is cleared after each test.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.escalation.api.TerritoryHooks;
import com.pelsanix.industrial.escalation.api.TerritoryIntegration;
import com.pelsanix.industrial.escalation.world.RadiationManager;

import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TerritoryTest {
    private static final String P = "pelsanix_industrial:";
    private static final String DENIED = "Launch denied", CONFIRMED = "Missile launch confirmed.";

    @TempDir
    Path world;

    /**
     * Protects a chunk only by its x coordinate, whatever its z, level or actor. The immune-zone
     * and siege-window answers are fixed.
     */
    private record Hooks(int protectedChunkX, boolean immune, boolean siegeOpen) implements TerritoryIntegration {
        public boolean isChunkProtected(ServerLevel level, ChunkPos chunk, ServerPlayer actor) {
            return chunk.x == protectedChunkX;
        }

        public boolean isRadiationImmuneZone(ServerLevel level, BlockPos pos) {
            return immune;
        }

        public boolean isSiegeWindowOpen(ServerLevel level, long dayTime, int startHour, int endHour) {
            return siegeOpen;
        }
    }

    /**
     * Without this reset, a registered integration would stay active for every later test in the
     * JVM.
     */
    @AfterEach
    void reset() {
        TerritoryHooks.register(null);
    }

    private static MinecraftServer launcherWorld(Path world, String config) {
        MinecraftServer s = TestHost.start(world, "[missile]\nexplosionsEnabled = false\n" + config);
        TestHost.run(s, "setblock 3 64 3 " + P + "missile_launcher");
        return load(s);
    }

    private static MinecraftServer load(MinecraftServer s) {
        TestHost.run(s, "give " + P + "rocket_fuel_cell 2", "useon 3 64 3", "useon 3 64 3", "give " + P + "warhead_conventional", "useon 3 64 3");
        return s;
    }

    /**
     * The target x is in blocks, so x 40 falls in chunk 2 (40 / 16 rounded down) and x 8 falls in
     * chunk 0.
     */
    private static String fire(MinecraftServer s, int x) {
        return TestHost.run(s, "useon 3 64 3", "type 1 " + x, "type 2 64", "type 3 0", "press 4", "press 5", "press 5", "close");
    }

    @Test
    void registeredIntegrationDecidesProtectedChunksAndImmuneZonesUntilReset() {
        MinecraftServer s = launcherWorld(world, "");
        TerritoryHooks.register(new Hooks(2, true, false));
        assertTrue(fire(s, 40).contains(DENIED)); // chunk 2 is protected
        // x 8 is in chunk 0, which is not protected, so the launch goes ahead.
        assertTrue(fire(s, 8).contains(CONFIRMED));
        RadiationManager.addRadiation(s.overworld(), new ChunkPos(0, 0), 30F);
        // The registered integration marks every position as immune, so radiation in chunk 0,0
        // gives no weakness. After reset, the fallback lets the effect through.
        assertFalse(TestHost.run(s, "tick 40", "player").contains("minecraft:weakness"));
        TerritoryHooks.register(null);
        assertTrue(TestHost.run(s, "tick 40", "player").contains("minecraft:weakness"));
    }

    @Test
    void launchesFollowTheFallbackSiegeWindowByDayClockUntilAnIntegrationDecides() {
        // A window from hour 22 to hour 2 wraps past midnight.
        MinecraftServer s = launcherWorld(world, "[faction]\nsiegeWindowsEnabled = true\nsiegeWindowStartHour = 22\nsiegeWindowEndHour = 2\n");
        TestHost.run(s, "time set 12000"); // game time 0 would be hour 0, inside the window
        assertTrue(fire(s, 8).contains(DENIED));
        // Day time 22500 is hour 22, the first hour of the window, so the launch is allowed.
        TestHost.run(s, "time set 22500");
        assertTrue(fire(s, 8).contains(CONFIRMED));
        // A reload plus 120 ticks lets the 120-tick launch cooldown run out, then the clock goes
        // back to hour 12, outside the window.
        TestHost.run(load(s), "tick 120", "time set 12000");
        // Chunk 99 protects nothing near these targets, and siegeOpen true overrides the closed
        // fallback window.
        TerritoryHooks.register(new Hooks(99, false, true));
        assertTrue(fire(s, 8).contains(CONFIRMED));
        TestHost.run(load(s), "tick 120", "time set 12000");
        TerritoryHooks.register(null);
        assertTrue(fire(s, 8).contains(DENIED));
    }

    @Test
    void fallbackSiegeWindowHasInclusiveHoursOfTheDayAndWrapsPastMidnight() {
        // No integration is registered here, so integration() returns the fallback.
        ServerLevel level = TestHost.start(world).overworld();
        // Each row is {day time, start hour, end hour, 1 if open}. The hour is the day time modulo
        // 24000, divided by 1000. So 42500 gives hour 18, which is open for 18 to 23, and 50500
        // gives hour 2, which is open for 22 to 2. Both ends are inclusive: 23999 is hour 23 and
        // open, while 3000 is hour 3 and shut. With start equal to end, only that hour is open:
        // 5999 is open and 6000 is shut.
        long[][] cases = {{17999, 18, 23, 0}, {18000, 18, 23, 1}, {23999, 18, 23, 1}, {24000, 18, 23, 0}, {42500, 18, 23, 1},
            {21999, 22, 2, 0}, {22000, 22, 2, 1}, {0, 22, 2, 1}, {2999, 22, 2, 1}, {3000, 22, 2, 0}, {50500, 22, 2, 1},
            {5999, 5, 5, 1}, {6000, 5, 5, 0}};
        for (long[] c : cases) {
            assertEquals(c[3] == 1, TerritoryHooks.integration().isSiegeWindowOpen(level, c[0], (int) c[1], (int) c[2]), Arrays.toString(c));
        }
    }
}
