/*
 * Exercises the geiger counter and coolant canister through a test host. Recent rads are seeded
 * through RadiationData or a RadiationTest source, and the tests check action-bar text, sounds,
 * rads, effects and stack counts in the output.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.util.RadiationData;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemTest {
    @TempDir
    Path world;

    private static int count(String out, String line) {
        // Counts literal occurrences: quote escapes regex characters, and the limit of -1 keeps
        // trailing empty pieces. So "x,x" split on "x" gives 3 pieces and a count of 2.
        return out.split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    @Test
    void geigerCounterShowsRecentRadsWithFallingPitch() {
        MinecraftServer s = TestHost.start(world);
        RadiationData.addRadiation(s.player(), 5f);
        String out = TestHost.run(s, "give pelsanix_industrial:geiger_counter", "use");
        assertTrue(out.contains("[actionbar] Geiger: 5.00 rads/sec"), out);
        // At 5 rads, the click plays at volume 0.90 and pitch 1.20.
        assertTrue(out.contains("[sound] minecraft:block.note_block.hat at 0 64 0 0.90 1.20"), out);
        RadiationData.addRadiation(s.player(), 15f);
        out = TestHost.run(s, "use");
        assertTrue(out.contains("Geiger: 20.00 rads/sec") && out.contains(" 0.90 0.50"), out); // pitch bottoms out
    }

    @Test
    void coolantCanisterRemovesUpToSixRadsAndAllEffects() {
        MinecraftServer s = TestHost.start(world);
        ServerPlayer p = s.player();
        RadiationData.addRadiation(p, 10f);
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0));
        String out = TestHost.run(s, "give pelsanix_industrial:coolant_canister 3", "use");
        // Ten rads less the six removed leaves 4; all effects are cleared and one canister is
        // used.
        assertEquals(4f, RadiationData.getRecentRads(p), 1e-4f);
        assertTrue(p.getActiveEffects().isEmpty());
        assertEquals(2, p.getMainHandItem().getCount());
        assertTrue(out.contains("[sound] minecraft:block.fire.extinguish"), out);
    }

    @Test
    void coolantStopsAtZeroPassesAtATenthAndIsFreeInCreative() {
        MinecraftServer s = TestHost.start(world);
        ServerPlayer p = s.player();
        RadiationData.addRadiation(p, 4f);
        TestHost.run(s, "give pelsanix_industrial:coolant_canister 3", "use");
        // Four rads stop at 0 rather than going negative, and this still costs a canister.
        assertEquals(0f, RadiationData.getRecentRads(p), 1e-6f);
        assertEquals(2, p.getMainHandItem().getCount());
        RadiationData.addRadiation(p, 0.1f);
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0));
        TestHost.run(s, "use");
        // At 0.1 rads the use passes, so the rads, the poison and the stack count all stay.
        assertEquals(0.1f, RadiationData.getRecentRads(p), 1e-6f);
        assertEquals(1, p.getActiveEffects().size());
        assertEquals(2, p.getMainHandItem().getCount());
        RadiationData.addRadiation(p, 5f);
        TestHost.run(s, "gamemode creative", "use");
        // In creative, the rads are cleared without using up a canister.
        assertEquals(0f, RadiationData.getRecentRads(p), 1e-6f);
        assertEquals(2, p.getMainHandItem().getCount());
    }

    @Test
    void heldGeigerClicksLowOrHighAtACadenceSetByExposure() {
        MinecraftServer s = TestHost.start(world, RadiationTest.FROZEN);
        RadiationTest.irradiate(s, 0, 0, 3f); // exposure 3: every 21 ticks, pitch 0.91
        String out = TestHost.run(s, "give pelsanix_industrial:geiger_counter", "tick 42");
        // Over 42 ticks, a 21-tick cadence gives 2 low clicks.
        assertEquals(2, count(out, "[sound] pelsanix_industrial:geiger_click_low at 0 64 0 0.70 0.91"), out);
        assertEquals(0, count(out, "geiger_click_high"), out);
        RadiationTest.irradiate(s, 0, 0, 27f); // exposure 30 and up: every 6 ticks
        out = TestHost.run(s, "equip offhand pelsanix_industrial:geiger_counter", "equip mainhand pelsanix_industrial:coolant_canister", "tick 42");
        // A geiger in the off hand still clicks while the main hand holds coolant, and a 6-tick
        // cadence gives 7 high clicks in 42 ticks.
        assertEquals(7, count(out, "[sound] pelsanix_industrial:geiger_click_high at 0 64 0 0.70 1.25"), out);
        assertEquals(0, count(out, "geiger_click_low"), out);
    }
}
