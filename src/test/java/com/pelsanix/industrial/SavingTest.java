/*
 * Checks that mod state survives stopping a server and starting a new one on the same world
 * folder. Each test builds state through TestHost console commands or direct calls into the mod's
 * saved data, records it, calls restart, and compares what the new server reports. The only thing
 * shared across a restart is the temporary world folder. Config text is written only on the first
 * start, and a restart writes none, so that config file stays in force for both servers.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.escalation.data.ChunkRadiationSavedData;
import com.pelsanix.industrial.escalation.data.WorldHazardSavedData;
import com.pelsanix.industrial.escalation.world.RadiationManager;
import com.pelsanix.industrial.util.RadiationData;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SavingTest {
    /**
     * Namespace prefix put before block and item ids in console commands.
     */
    private static final String P = "pelsanix_industrial:";

    /**
     * JUnit makes a fresh directory for each test, so every test starts on a new world.
     */
    @TempDir
    Path world;

    /**
     * Stops the old server before starting again on the same folder; callers must use only the
     * returned server afterwards. start(world) passes empty config text, which TestHost does not
     * write, so the config from the first start still applies.
     */
    private MinecraftServer restart(MinecraftServer s) {
        s.stop();
        return TestHost.start(world);
    }

    /**
     * Order is total, recent, then mutation level; callers rely on index 2 being the mutation
     * level.
     */
    private static float[] rads(Player p) {
        return new float[] {RadiationData.getTotalRads(p), RadiationData.getRecentRads(p), RadiationData.getMutationLevel(p)};
    }

    @Test
    void reactorHeatAndWarningFlagSurviveARestart() {
        // With these values the expected heat comes out as follows: 40 ticks at an interval of 20
        // give two gains of 60, so heat is 120, which is past the warning heat of 100. One more
        // 20-tick interval after the restart gives 180.
        MinecraftServer s = TestHost.start(world, "[reactor]\ntickInterval = 20\nbaseHeatGain = 60\nwarningHeat = 100\n");
        assertTrue(TestHost.run(s, "setblock 0 64 3 " + P + "nuclear_reactor", "tick 40").contains("Warning: reactor instability"));
        String out = TestHost.run(restart(s), "data block 0 64 3", "tick 20", "data block 0 64 3");
        // The 1b is an NBT byte holding true, so the warning flag must come back set and heat must
        // keep climbing from 120 rather than from 0.
        assertTrue(out.contains("heat:120,warning_triggered:1b") && out.contains("heat:180,"), out);
        assertFalse(out.contains("Warning: reactor"), out); // not repeated within the same climb
    }

    @Test
    void launcherDoorAndTerminalStateSurviveARestart() {
        MinecraftServer s = TestHost.start(world, "[missile]\nexplosionsEnabled = false\n");
        // The expected values below show that the launch left one of the three loaded fuel cells
        // and a cooldown of 120. The chemical warhead is loaded after that launch, so the saved
        // launcher holds a target, a warhead and a running cooldown together; the keycard then
        // sets the terminal to level 1.
        TestHost.run(s, "setblock 3 64 3 " + P + "missile_launcher", "give " + P + "rocket_fuel_cell 3", "useon 3 64 3", "useon 3 64 3",
                "useon 3 64 3", "give " + P + "warhead_conventional", "useon 3 64 3", "useon 3 64 3", "type 1 20", "type 2 70", "type 3 -20",
                "press 4", "press 5", "press 5", "close", "give " + P + "warhead_chemical", "useon 3 64 3",
                "setblock -3 64 0 " + P + "security_terminal", "setblock -3 64 5 " + P + "locked_vault_door",
                "give " + P + "blacksite_keycard", "useon -3 64 0", "press 1", "close");
        // Launcher, security terminal and vault door, read in that order both before and after the
        // restart.
        String[] look = {"data block 3 64 3", "data block -3 64 0", "data block -3 64 5"};
        String before = TestHost.run(s, look);
        // These values must be present before the restart, so the final equality cannot pass on
        // state that was never set.
        for (String v : List.of("target_x:20,target_y:70,target_z:-20,has_target:1b,fuel_cells:1,", "warhead_chemical",
                "launch_cooldown:120", "security_level:1", "required_level:1")) {
            assertTrue(before.contains(v), v + " missing in " + before);
        }
        // The whole printed output of all three reads must match exactly, so any field lost or
        // changed in saving fails the test.
        assertEquals(before, TestHost.run(restart(s), look));
    }

    @Test
    void chunkRadiationWithCorruptionSirensAndWindSurviveARestart() {
        MinecraftServer s = TestHost.start(world, "[gas]\nwindShiftIntervalTicks = 40\n");
        // Radiation is added straight into the chunk data rather than by a block, so only chunk
        // 3,3 starts non-zero.
        RadiationManager.addRadiation(s.overworld(), new ChunkPos(3, 3), 40F);
        TestHost.run(s, "setblock 5 64 5 " + P + "warning_siren", "tick 80"); // wind turns twice; one spread cycle
        ChunkRadiationSavedData rad = ChunkRadiationSavedData.get(s.overworld());
        // Both values are captured before the restart; chunk 4,3 is the east neighbour, which only
        // gets radiation by spreading.
        float centre = rad.getRadiation(new ChunkPos(3, 3)), side = rad.getRadiation(new ChunkPos(4, 3));
        // The centre chunk must already be corrupted and radiation must already have spread, or
        // the checks after the restart would prove nothing.
        assertTrue(rad.isCorrupted(ChunkPos.asLong(3, 3)) && side > 0);
        s = restart(s);
        rad = ChunkRadiationSavedData.get(s.overworld());
        // Floats are compared exactly, so saved radiation must round-trip without any rounding.
        assertEquals(centre, rad.getRadiation(new ChunkPos(3, 3)));
        assertEquals(side, rad.getRadiation(new ChunkPos(4, 3)));
        assertTrue(rad.isCorrupted(ChunkPos.asLong(3, 3)));
        // The neighbour holds radiation but no corruption, so the corruption flag must be restored
        // per chunk and not inferred from radiation.
        assertFalse(rad.isCorrupted(ChunkPos.asLong(4, 3)));
        WorldHazardSavedData hazards = WorldHazardSavedData.get(s.overworld());
        assertEquals(Direction.NORTH, hazards.windDirection());
        // The siren is kept as its packed BlockPos long, so the snapshot must list exactly that
        // one position.
        assertEquals(List.of(new BlockPos(5, 64, 5).asLong()), hazards.sirenSnapshot());
    }

    @Test
    void playerRadsMutationAndShutdownCooldownSurviveARestart() {
        MinecraftServer s = TestHost.start(world);
        // Gas is placed and 40 ticks run so the player takes rads before the shutdown console is
        // used with a coolant canister.
        String out = TestHost.run(s, "setblock 0 64 0 " + P + "radiation_gas", "setblock 1 65 0 " + P + "radiation_gas", "tick 40",
                "setblock 3 64 3 " + P + "nuclear_reactor", "setblock 5 64 5 " + P + "emergency_shutdown_console",
                "give " + P + "coolant_canister", "useon 5 64 5");
        assertTrue(out.contains("Emergency shutdown initiated."), out);
        float[] before = rads(s.player());
        // A non-zero mutation level keeps the array comparison after the restart from passing on
        // all zeros.
        assertTrue(before[2] > 0F);
        s = restart(s);
        assertArrayEquals(before, rads(s.player()));
        // A second use after the restart must be refused, so the shutdown cooldown started before
        // the stop must still be in force.
        out = TestHost.run(s, "give " + P + "coolant_canister", "useon 5 64 5");
        assertTrue(out.contains("Emergency shutdown cooling down for 600 ticks."), out);
    }
}
