/*
 * Runs a missile launcher block through whole launch attempts on a TestHost server. The server is
 * built in a temporary world from a config text, driven by command strings, and the returned log
 * is searched for actionbar text, explosions, sounds and GUI blits. start places the launcher at L
 * only when it is absent, and load feeds fuel cells and a warhead through repeated use. target
 * types three coordinates into the screen and presses button 4, and fire uses the block and then
 * presses 5 twice, the first press arming and the second confirming. Every helper reads the shared
 * server field, so start must run first, and the static territory hook is cleared after each test.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.escalation.api.TerritoryHooks;
import com.pelsanix.industrial.escalation.api.TerritoryIntegration;
import com.pelsanix.industrial.escalation.block.MissileLauncherBlock;
import com.pelsanix.industrial.escalation.blockentity.MissileLauncherBlockEntity;
import com.pelsanix.industrial.escalation.world.RadiationManager;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MissileTest {
    /**
     * The command strings below spell out 0 64 2 by hand, so moving L means editing them as well.
     */
    static final BlockPos L = new BlockPos(0, 64, 2);
    /**
     * The same generic actionbar text covers the siege window, protected chunk, nearby player,
     * unloaded chunk and lowered range denials tested below.
     */
    static final String DENIED = "[actionbar] Launch denied.";

    /**
     * JUnit makes a new directory for each test; stopping and restarting on it keeps the world,
     * which is how a stored target and a loaded launcher survive a config change.
     */
    @TempDir
    Path world;
    MinecraftServer server;

    @AfterEach
    void resetHooks() {
        // TerritoryHooks keeps a static registration, so a hook left by one test would otherwise
        // still answer in the next.
        TerritoryHooks.register(null);
    }

    private void start(String config) {
        server = TestHost.start(world, config);
        // Skipping the setblock when a launcher already exists keeps its fuel, warhead, target and
        // cooldown after a restart on the same world.
        if (launcher() == null) {
            run("setblock 0 64 2 pelsanix_industrial:missile_launcher");
        }
    }

    private String run(String... commands) {
        return TestHost.run(server, commands);
    }

    private MissileLauncherBlockEntity launcher() {
        return (MissileLauncherBlockEntity) server.overworld().getBlockEntity(L);
    }

    private void load(int fuel, String warhead) {
        run("give pelsanix_industrial:rocket_fuel_cell " + fuel);
        // One useon per cell; with fuel 0 and a warhead this loads only the warhead, as the
        // fuel-order test does.
        for (int i = 0; i < fuel; i++) {
            run("useon 0 64 2");
        }
        if (warhead != null) {
            run("give pelsanix_industrial:warhead_" + warhead, "useon 0 64 2");
        }
    }

    private String target(String x, String y, String z) {
        // The trailing screen command renders the panel, so the confirmation or error text for the
        // entry appears in the returned log.
        return run("useon 0 64 2", "type 1 " + x, "type 2 " + y, "type 3 " + z, "press 4", "screen");
    }

    private String fire() {
        // The first press 5 only arms the launch and the second confirms it, so one call makes a
        // complete fire attempt.
        return run("useon 0 64 2", "press 5", "press 5");
    }

    // a denial keeps the fuel and the warhead and hits nothing
    private void assertDenied(String message) {
        // Counts taken before firing let the test prove that a denied attempt spent neither fuel
        // nor the warhead.
        int fuel = launcher().fuelCells();
        boolean warhead = launcher().hasWarhead();
        String out = fire();
        assertTrue(out.contains(message), out);
        assertFalse(out.contains("[explosion]"), out);
        assertEquals(fuel, launcher().fuelCells());
        assertEquals(warhead, launcher().hasWarhead());
    }

    @Test
    void launcherLoadsTargetsArmsAndLaunches() {
        start("");
        load(2, "conventional");
        assertEquals("conventional", launcher().warheadName());
        assertTrue(target("40", "64", "40").contains("Missile target set to 40, 64, 40"));
        // A single press leaves the launch armed but not fired.
        String out = run("useon 0 64 2", "press 5");
        assertFalse(out.contains("[explosion]"), out);
        // Rendering the screen between presses keeps the armed state, and the second press then
        // fires.
        out = run("screen", "press 5");
        assertTrue(out.contains("Launch armed. Press again to confirm.") && out.contains("Confirm Launch"), out);
        // Splitting on the blit line and subtracting one counts how often the panel texture was
        // drawn in this output, which must be exactly once.
        assertEquals(1, out.split("blit pelsanix_industrial:textures/gui/missile_launcher_panel.png").length - 1, "background drawn once a frame: " + out);
        // The explosion sits at the block centre, 40 + 0.5 on each axis, and a conventional
        // warhead gives power 8.0.
        assertTrue(out.contains("[explosion] at 40.5 64.5 40.5 power 8.0"), out);
        assertTrue(out.contains("[sound] minecraft:entity.firework_rocket.launch at 0 64 2"), out);
        assertTrue(out.contains("[actionbar] Missile launch confirmed."), out);
        // Both loaded cells are spent by one launch.
        assertEquals(0, launcher().fuelCells());
        assertFalse(launcher().hasWarhead());
        assertTrue(server.overworld().getBlockState(L).getValue(MissileLauncherBlock.ACTIVE));
        // ACTIVE is set at launch and cleared within 20 ticks.
        run("tick 20");
        assertFalse(server.overworld().getBlockState(L).getValue(MissileLauncherBlock.ACTIVE));
        // Right after a launch with no cooldown setting the next test reads 120 ticks, so 20 ticks
        // later 100 remain.
        assertEquals(100, launcher().launchCooldown());
    }

    @Test
    void launcherChecksConfigCooldownTargetFuelWithTaxAndWarheadInOrder() {
        // With fuelCost 4 and a 25% territory tax the launch needs 4 × 1.25 = 5 cells, which is
        // why 4 cells are refused and 5 pass.
        start("[balance]\nterritoryTaxRate = 0.25\n[missile]\nfuelCost = 4\n");
        // The checks fail one at a time in order: the missing target is reported before the fuel,
        // and the fuel before the warhead.
        assertDenied("No target coordinates configured.");
        target("40", "64", "40");
        assertDenied("Insufficient fuel cells.");
        load(4, null);
        assertDenied("Insufficient fuel cells.");
        load(1, null);
        assertDenied("No warhead loaded.");
        // Fuel 0 here adds just the warhead to the five cells already loaded.
        load(0, "conventional");
        assertTrue(fire().contains("Missile launch confirmed."));
        assertEquals(0, launcher().fuelCells());
        // The cooldown is reported first, even though the launcher is now empty.
        assertDenied("Launcher cooling down: 120 ticks");
        load(5, "conventional");
        // Reloading fuel and a warhead does not cut the cooldown short.
        assertDenied("Launcher cooling down: 120 ticks");
        server.stop();
        // The launcher kept across the restart still holds fuel and a warhead, yet the
        // disabled-by-config message is what comes back.
        start("[missile]\nenabled = false\n");
        assertDenied("Missiles are disabled by config.");
    }

    @Test
    void launchIsDeniedOutsideSiegeWindowOnProtectedChunkNearPlayersOrUnloaded() {
        start("[balance]\npvpDestructiveEnabled = false\n[faction]\nsiegeWindowsEnabled = true\n"
                + "siegeWindowStartHour = 18\nsiegeWindowEndHour = 23\n");
        load(2, "conventional");
        target("100", "64", "0");
        // At day time 6000 the launch is refused under the 18-to-23 siege window setting.
        run("time set 6000");
        assertDenied(DENIED);
        run("time set 19000");
        // This hook reports the window open but protects exactly the target's chunk, so the denial
        // comes from chunk protection.
        TerritoryHooks.register(new TerritoryIntegration() {
            public boolean isChunkProtected(ServerLevel level, ChunkPos chunk, ServerPlayer actor) {
                return chunk.equals(new ChunkPos(new BlockPos(100, 64, 0)));
            }

            public boolean isRadiationImmuneZone(ServerLevel level, BlockPos pos) {
                return false;
            }

            public boolean isSiegeWindowOpen(ServerLevel level, long dayTime, int start, int end) {
                return true;
            }
        });
        assertDenied(DENIED);
        TerritoryHooks.register(null);
        // With the hook cleared, the target at 40, 64, 40 falls in the near-players case and is
        // refused.
        target("40", "64", "40");
        assertDenied(DENIED);
        // Block x 176 lies in chunk 11 and x 175 in chunk 10, so the refusal and the success that
        // follow fall on either side of a chunk border.
        target("176", "64", "0");
        assertDenied(DENIED);
        target("175", "64", "0");
        assertTrue(fire().contains("[explosion] at 175.5 64.5 0.5"));
    }

    @Test
    void storedTargetBeyondALoweredRangeIsDenied() {
        start("");
        load(2, "conventional");
        // The stored target (60, 64, 60) is sqrt(60² + 58²) ≈ 83.4 blocks from the launcher at (0,
        // 64, 2), beyond the 64-block maxRange applied after the restart.
        target("60", "64", "60");
        server.stop();
        start("[missile]\nmaxRange = 64\n");
        assertDenied(DENIED);
    }

    @Test
    void targetEntryKeepsTheOldTargetOnNonIntegersAndOutOfRange() {
        start("");
        target("40", "64", "40");
        // A fractional coordinate is rejected outright.
        assertTrue(target("4.5", "64", "40").contains("Invalid target coordinates."));
        // From the launcher at z = 2, the point 1023, 64, 0 is about 1023.002 blocks away and
        // 1022, 64, 0 about 1022.002, so the default limit lies between the two.
        assertTrue(target("1023", "64", "0").contains("[actionbar] Target exceeds max range."));
        // Neither rejected entry replaced the stored target.
        assertEquals(new BlockPos(40, 64, 40), launcher().target());
        assertTrue(target("1022", "64", "0").contains("Missile target set to 1022, 64, 0"));
    }

    @Test
    void warheadsLeaveFireNerveGasOrFalloutWithChunkRadiation() {
        // A 20-tick cooldown lets each tick 20 below clear it before the next warhead is fired.
        start("[missile]\nlaunchCooldownTicks = 20\n");
        load(2, "incendiary");
        target("40", "64", "40");
        assertTrue(fire().contains("[explosion] at 40.5 64.5 40.5 power 6.0"));
        // The box reaches 6 blocks each way around the target; the trailing colon and space match
        // a block count in the listing rather than any other mention of the id.
        assertTrue(run("blocks 34 63 34 46 66 46").contains("minecraft:fire: "));
        run("tick 20");
        load(2, "dirty_bomb");
        target("40", "64", "-40");
        assertTrue(fire().contains("[explosion] at 40.5 64.5 -39.5 power 6.5"));
        assertTrue(run("blocks 33 57 -47 47 66 -33").contains("pelsanix_industrial:fallout_mist: "));
        ChunkPos centre = new ChunkPos(new BlockPos(40, 64, -40));
        // The dirty bomb leaves 22 in the target's chunk and half of that, 11, in the chunk to its
        // east.
        assertEquals(22.0F, RadiationManager.getChunkRadiation(server.overworld(), centre), 0.01F);
        assertEquals(11.0F, RadiationManager.getChunkRadiation(server.overworld(), new ChunkPos(centre.x + 1, centre.z)), 0.01F);
        run("tick 20");
        load(2, "chemical");
        target("-40", "64", "40");
        String out = fire();
        // A chemical warhead lays gas without an explosion.
        assertFalse(out.contains("[explosion]"), out);
        assertTrue(run("blocks -47 63 33 -33 66 47").contains("pelsanix_industrial:nerve_gas: "));
        // the laid gas must live through gas updates (AdvancedGasManager.tick) without breaking the server tick
        run("tick 1200");
    }
}
