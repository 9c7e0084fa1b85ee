/*
 * Checks the client's hazard visuals by starting a test host and reading its text frame dump: fog
 * colour, the full-screen tint fill, the overlay blit and ash particles. Exposure is either built
 * up from a radiation source through RadiationTest helpers or written straight into
 * EscalationHazardState by frame(). Each frame's lines are then matched against expected colours
 * and draw calls.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.escalation.world.EscalationHazardState;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientVisualsTest {
    /**
     * The exact blit line emitted when the overlay texture is drawn over the whole 427x240 GUI.
     */
    static final String OVERLAY = "[gui hotbar] blit pelsanix_industrial:textures/gui/hazmat_overlay.png at 0 0 size 427x240\n";

    @TempDir
    Path world;

    /**
     * Parses the first [fog] line into its three colour components, and fails the test with the
     * whole output if there is no such line.
     */
    private static float[] fog(String out) {
        Matcher m = Pattern.compile("\\[fog\\] (\\S+) (\\S+) (\\S+)").matcher(out);
        assertTrue(m.find(), out);
        return new float[] {Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3))};
    }

    private static String frame(MinecraftServer s, float exposure, boolean corrupted) {
        // Writes the client hazard state directly, skipping the server sync, then renders one
        // frame. Carriage returns are stripped so line matches hold on any line ending.
        EscalationHazardState.update(exposure, 0f, corrupted);
        return TestHost.run(s, "frame").replace("\r", "");
    }

    @Test
    void syncedExposureTintsFogDrawsOverlaysAndAsh() {
        MinecraftServer s = TestHost.start(world, RadiationTest.FROZEN);
        RadiationTest.irradiate(s, 0, 0, 20f); // exposure 27
        TestHost.run(s, "equip head pelsanix_industrial:hazmat_helmet", "tick 20");
        // Ticks long enough for the synced exposure to reach the client before the frame is drawn.
        String out = TestHost.run(s, "tick 100", "frame").replace("\r", "");
        assertTrue(out.contains("[particle] minecraft:ash"), out);
        assertArrayEquals(new float[] {0.623f, 0.833f, 0.8075f}, fog(out), 0.0011f); // strength 0.275
        assertTrue(out.contains("[gui hotbar] fill 0 0 427 240 #2C3E5E1D\n"), out);
        assertTrue(out.contains(OVERLAY), out);
    }

    @Test
    void visualsStartAtTheirThresholdsAndClamp() {
        MinecraftServer s = TestHost.start(world, RadiationTest.FROZEN);
        RadiationTest.irradiate(s, 0, 0, 8f); // exposure 10.8
        TestHost.run(s, "tick 20");
        // At exposure 10.8, no ash appears even over 200 ticks.
        assertFalse(TestHost.run(s, "tick 200").contains("minecraft:ash"));
        String out = frame(s, 15.9f, false);
        // Just under the tint threshold, the fog keeps its base colour and nothing is filled or
        // blitted.
        assertArrayEquals(new float[] {0.7f, 0.8f, 1f}, fog(out), 1e-6f);
        assertFalse(out.contains("fill") || out.contains("blit"), out);
        out = frame(s, 60f, false); // fog strength capped at 0.45, overlay alpha at 110
        assertArrayEquals(new float[] {0.574f, 0.854f, 0.685f}, fog(out), 0.0011f);
        // The fill colour's leading hex pair is its alpha: 6E is 110, the cap.
        assertTrue(out.contains("fill 0 0 427 240 #6E3E5E1D"), out);
        TestHost.run(s, "equip head pelsanix_industrial:gas_mask");
        out = frame(s, 5f, true); // a corrupted chunk: alpha held at 30
        // 1E is 30, the held alpha, and the overlay is drawn for the gas mask as well.
        assertTrue(out.contains("fill 0 0 427 240 #1E3E5E1D") && out.contains(OVERLAY), out);
    }
}
