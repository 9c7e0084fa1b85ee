/*
 * Tests the nuclear reactor block entity: heat climbs by a set gain each step, a warning fires at
 * the warning level, and a meltdown explodes, irradiates its chunk, lays fallout and resets heat.
 * Coolant injectors, warning sirens and the emergency shutdown console are tested as well. reactor
 * starts a server whose config steps heat every 20 ticks on top of the test's own settings, places
 * a reactor and keeps the server in the field that run and at read. Alerts are checked as chat and
 * sound lines in the log that TestHost returns.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.escalation.blockentity.NuclearReactorBlockEntity;
import com.pelsanix.industrial.escalation.world.RadiationManager;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReactorTest {
    static final String WARNING = "[chat] Warning: reactor instability detected.";
    static final String MELTDOWN = "[chat] Reactor meltdown event in progress.";
    static final String SIREN = "[sound] pelsanix_industrial:warning_siren at ";

    @TempDir
    Path world;
    MinecraftServer server;

    // one heat step every 20 ticks
    private NuclearReactorBlockEntity reactor(String config, String pos) {
        server = TestHost.start(world, "[reactor]\ntickInterval = 20\n" + config);
        run("setblock " + pos + " pelsanix_industrial:nuclear_reactor");
        return at(pos);
    }

    private NuclearReactorBlockEntity at(String pos) {
        // Parses "x y z" and looks the block entity up on each call, so a reactor placed later at
        // that spot is found too.
        String[] p = pos.split(" ");
        return (NuclearReactorBlockEntity) server.overworld().getBlockEntity(
                new BlockPos(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])));
    }

    private String run(String... commands) {
        return TestHost.run(server, commands);
    }

    @Test
    void reactorHeatsWarnsOnceThenMeltsDownAndResets() {
        NuclearReactorBlockEntity reactor = reactor("baseHeatGain = 70\nwarningHeat = 100\nmeltdownHeat = 200\n", "0 64 5");
        run("setblock 30 64 5 pelsanix_industrial:warning_siren", "summon minecraft:zombie 6 64 5");
        assertFalse(run("tick 20").contains(WARNING));
        // After one step of 70, heat is still below the warning level of 100.
        assertEquals(70, reactor.heat());
        String out = run("tick 20");
        assertTrue(out.contains(WARNING) && out.contains(SIREN + "30 64 5"), out);
        // The second step reaches 140, past 100, which brings the warning and the siren.
        assertEquals(140, reactor.heat());
        out = run("tick 20");
        // The third step reaches 210, past the meltdown level of 200; the explosion is at the
        // block centre with power 10.0.
        assertTrue(out.contains(MELTDOWN) && out.contains("[explosion] at 0.5 64.5 5.5 power 10.0"), out);
        assertTrue(out.contains(SIREN + "30 64 5"), out);
        // The warning is not repeated during the meltdown.
        assertFalse(out.contains(WARNING), out);
        assertEquals(0, reactor.heat());
        // The meltdown leaves 30 radiation in the reactor's chunk.
        assertEquals(30.0F, RadiationManager.getChunkRadiation(server.overworld(), new ChunkPos(new BlockPos(0, 64, 5))), 0.01F);
        assertTrue(run("blocks -7 54 -2 7 68 12").contains("pelsanix_industrial:fallout_mist: "));
        // The zombie 6 blocks away drops from 20 to 10.8 health.
        assertTrue(run("entities").contains(" at 6.0 64.0 5.0, health 10.8/20.0"));
    }

    @Test
    void coolantInjectorHoldsHeatAtZeroAndCoolsAClimbingReactor() {
        NuclearReactorBlockEntity reactor = reactor("baseHeatGain = 50\ncoolantReduction = 60\nwarningHeat = 100\n", "0 64 5");
        run("setblock 0 63 5 pelsanix_industrial:coolant_injector", "tick 20");
        // With the injector below, a gain of 50 less a reduction of 60 would go negative, and heat
        // is held at 0.
        assertEquals(0, reactor.heat());
        // Two unprotected steps take heat from 0 to 100, reaching the warning level.
        assertTrue(run("setblock 0 63 5 minecraft:stone", "tick 40").contains(WARNING));
        run("setblock 0 65 5 pelsanix_industrial:coolant_injector", "tick 20");
        // An injector above cools as well: 100 + 50 − 60 = 90.
        assertEquals(90, reactor.heat());
        // Dropping to 90 rearms the warning, so the climb to 140 warns again.
        assertTrue(run("setblock 0 65 5 minecraft:air", "tick 20").contains(WARNING), "no warning on the next climb");
    }

    @Test
    void meltdownDisabledByConfigLeavesReactorAndWorldStanding() {
        reactor("meltdownEnabled = false\nbaseHeatGain = 100\nwarningHeat = 100\nmeltdownHeat = 200\n", "0 64 5");
        // Two steps reach 100 and then 200, the meltdown level, yet nothing melts down.
        String out = run("tick 40");
        assertTrue(out.contains(WARNING), out);
        assertFalse(out.contains(MELTDOWN) || out.contains("[explosion]"), out);
        assertTrue(at("0 64 5") != null);
        assertEquals(0.0F, RadiationManager.getChunkRadiation(server.overworld(), new ChunkPos(0, 0)));
        assertFalse(run("blocks -7 62 -2 7 68 12").contains("fallout_mist"));
    }

    @Test
    void sirenSoundsWhilePlacedAndIsForgottenWhenRemoved() {
        reactor("baseHeatGain = 100\nwarningHeat = 100\nmeltdownHeat = 300\n", "0 64 5");
        run("setblock 20 64 5 pelsanix_industrial:warning_siren", "setblock 25 64 5 pelsanix_industrial:warning_siren");
        String out = run("tick 20");
        // Both sirens sound at the warning step, heat 100.
        assertTrue(out.contains(SIREN + "20 64 5") && out.contains(SIREN + "25 64 5"), out);
        // Two more steps reach 300 and melt down, and only the remaining siren sounds.
        out = run("setblock 20 64 5 minecraft:air", "tick 40");
        assertTrue(out.contains(MELTDOWN) && out.contains(SIREN + "25 64 5"), out);
        assertFalse(out.contains(SIREN + "20 64 5"), out);
    }

    @Test
    void alertsReachFartherForMeltdownThanForWarning() {
        reactor("baseHeatGain = 100\nwarningHeat = 100\nmeltdownHeat = 300\n", "0 64 5");
        // Sirens 96 and 97 blocks from the reactor bracket the warning range, and those at 160 and
        // 161 bracket the meltdown range.
        for (int x : new int[] {96, 97, 160, 161}) {
            run("setblock " + x + " 64 5 pelsanix_industrial:warning_siren");
        }
        // At x 181 the player is beyond the warning chat but still receives the meltdown message.
        run("tp 181 64 5");
        String out = run("tick 20");
        assertTrue(out.contains(SIREN + "96 64 5") && !out.contains(SIREN + "97 64 5"), out);
        assertFalse(out.contains(WARNING), out);
        out = run("tick 40");
        assertTrue(out.contains(MELTDOWN) && out.contains(SIREN + "160 64 5") && !out.contains(SIREN + "161 64 5"), out);
    }

    @Test
    void shutdownConsoleCoolsTheReactorSpendsACanisterAndRearmsTheWarning() {
        NuclearReactorBlockEntity reactor = reactor("baseHeatGain = 100\nwarningHeat = 200\nmeltdownHeat = 100000\n", "0 64 6");
        // Three steps of 100 bring heat to 300 before the console is used.
        run("setblock 0 64 3 pelsanix_industrial:emergency_shutdown_console", "tick 60", "give pelsanix_industrial:coolant_canister 2");
        assertTrue(run("useon 0 64 3").contains("[actionbar] Emergency shutdown initiated."));
        // The shutdown brings the reactor down to 80 heat.
        assertEquals(80, reactor.heat());
        // One of the two canisters is spent.
        assertEquals(1, server.player().getMainHandItem().getCount());
        // The shutdown stores a cooldown end under this key in the player's persistent data.
        assertTrue(server.player().getPersistentData().getLong("pelsanix_shutdown_cooldown_until") > 0);
        // From 80, two steps reach 280, past the 200 warning level, so the warning rearmed by the
        // shutdown fires again.
        assertTrue(run("tick 40").contains(WARNING));
    }

    @Test
    void shutdownConsoleNeedsCanisterReactorInReachAndNoCooldown() {
        reactor("baseHeatGain = 100\nwarningHeat = 50000\nmeltdownHeat = 100000\n", "0 64 10");
        run("setblock 0 64 3 pelsanix_industrial:emergency_shutdown_console", "tick 20");
        assertTrue(run("useon 0 64 3").contains("[actionbar] Emergency shutdown requires a Coolant Canister."));
        run("give pelsanix_industrial:coolant_canister 2");
        // The reactor at 0 64 10 gives no link from this console.
        assertTrue(run("useon 0 64 3").contains("[actionbar] No reactor link found."));
        // A failed shutdown spends no canister.
        assertEquals(2, server.player().getMainHandItem().getCount());
        // A second reactor at 0 68 9 is one the console can link to.
        run("setblock 0 68 9 pelsanix_industrial:nuclear_reactor", "tick 20");
        assertTrue(run("useon 0 64 3").contains("initiated"));
        assertEquals(0, at("0 68 9").heat());
        // Only the linked reactor is cooled; the other has had two 100-heat steps.
        assertEquals(200, at("0 64 10").heat());
        // Within the cooldown a further use is refused and keeps the canister.
        assertTrue(run("useon 0 64 3").contains("[actionbar] Emergency shutdown cooling down for 600 ticks."));
        assertEquals(1, server.player().getMainHandItem().getCount());
    }
}
