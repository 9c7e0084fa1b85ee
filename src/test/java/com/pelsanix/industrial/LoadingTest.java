/*
 * Starts the mod in a test host and checks what loading produced: registry entry counts, a spawned
 * mod entity, the security terminal menu, the creative tab contents and order, and the generated
 * server config. The config tests edit or seed the TOML file under the world's serverconfig folder
 * and restart. They then check a reactor's saved heat to confirm that edited values apply and that
 * out-of-range or mistyped values fall back to defaults.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.event.ClientEvents;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @TempDir
    Path world;

    private Path config() {
        // The path where the server writes the mod's server config inside the temporary world.
        return world.resolve("serverconfig/pelsanix_industrial-server.toml");
    }

    private static <T> long ours(Registry<T> registry) {
        // Counts a registry's entries in the mod's namespace.
        return registry.values().stream().filter(v -> registry.getKey(v).namespace().equals("pelsanix_industrial")).count();
    }

    @Test
    void hostLoadsTheModWithItsRegistriesSubscribersAndConfig() {
        MinecraftServer server = TestHost.start(world);
        // sounds, effects, blocks, entity types, items, block entity types, menus, creative tabs
        assertEquals(List.of(3L, 1L, 15L, 3L, 31L, 5L, 2L, 1L), BuiltInRegistries.LOADING_ORDER.stream().map(LoadingTest::ours).toList());
        // In one run: summon and list entities, dump the player, place a terminal, take a keycard,
        // use the terminal, show its screen and press level 3.
        String out = TestHost.run(server, "summon pelsanix_industrial:mutated_creeper 3 64 3", "entities", "player",
                "setblock 2 64 0 pelsanix_industrial:security_terminal", "give pelsanix_industrial:blacksite_keycard",
                "useon 2 64 0", "screen", "press 3");
        assertTrue(out.contains("mutated_creeper #") && out.contains("health 32.0/32.0, renderer CreeperRenderer"), out);
        assertTrue(out.contains("pelsanix_escalation_residual_rads"), out); // game-bus login handler ran
        assertTrue(out.contains("Screen: Security Terminal"), out);
        assertTrue(out.contains("Terminal security level set to 3"), out);
        assertTrue(Files.exists(config()));
        // ClientEvents is bound to the client dist only, so a dedicated server skips renderer
        // registration.
        assertArrayEquals(new Dist[] {Dist.CLIENT}, ClientEvents.class.getAnnotation(EventBusSubscriber.class).value(), "renderers on a dedicated server");
    }

    @Test
    void creativeTabShowsTranslatedTitleAndItsItemsInOrder() {
        String out = TestHost.run(TestHost.start(world), "creative");
        assertTrue(out.contains("Pelsanix Industrial (icon pelsanix_industrial:geiger_counter)"), out);
        assertTrue(out.contains("  13. pelsanix_industrial:blacksite_keycard (Blacksite Keycard)"), out);
        // Splitting "  13. pelsanix_industrial:blacksite_keycard (Blacksite Keycard)" on colons
        // and spaces gives an empty piece, "13.", the namespace, and then the id at index 3.
        List<String> ids = out.lines().filter(l -> l.matches("  \\d+\\. pelsanix_industrial:.*"))
                .map(l -> l.split("[: ]+")[3]).toList();
        assertEquals(Arrays.asList(("blinding_gas paralytic_gas radiation_gas corrosive_gas geiger_counter coolant_canister"
                + " hazmat_helmet hazmat_chestplate hazmat_leggings hazmat_boots gas_mask filter_cartridge blacksite_keycard"
                + " military_schematics reactor_component rocket_fuel_cell warhead_conventional warhead_incendiary"
                + " warhead_chemical warhead_dirty_bomb radiation_scrubber locked_vault_door security_terminal missile_launcher"
                + " nuclear_reactor warning_siren coolant_injector emergency_shutdown_console riot_gas nerve_gas fallout_mist")
                .split(" ")), ids);
    }

    @Test
    void serverConfigListsEveryValueWithCommentAndRangeAndEditsApplyOnNextStart() throws Exception {
        // A first start and stop writes the default config.
        TestHost.start(world).stop();
        String text = Files.readString(config());
        // Expects 46 tab-indented key = value lines, 38 of them preceded by a Range comment.
        assertEquals(46, text.lines().filter(l -> l.matches("\t\\w+ = .+")).count(), text);
        assertEquals(38, text.lines().filter(l -> l.startsWith("\t# Range: ")).count(), text);
        assertTrue(text.contains("[reactor]") && text.contains("\t# Reactor heat gain per cycle\n\t# Range: 0 ~ 200\n\tbaseHeatGain = 2\n"), text);
        Files.writeString(config(), text.replace("baseHeatGain = 2\n", "baseHeatGain = 50\n"));
        // After the edit, a new start uses 50, which one reactor cycle at tick 40 shows as
        // heat:50.
        String out = TestHost.run(TestHost.start(world), "setblock 0 64 3 pelsanix_industrial:nuclear_reactor", "tick 40", "data block 0 64 3");
        assertTrue(out.contains("heat:50,"), out);
    }

    @Test
    void outOfRangeAndWrongTypeValuesGoBackToDefaultAndMissingOnesAreWritten() throws Exception {
        MinecraftServer server = TestHost.start(world,
                "[reactor]\nbaseHeatGain = 201\ntickInterval = \"fast\"\n[gas]\ndensityCap = 2.5\nupdateIntervalTicks = 1200\n");
        String text = Files.readString(config());
        // meltdownHeat and enabled, absent from the seeded file, must be written with their
        // defaults and comments.
        for (String kept : List.of("baseHeatGain = 2\n", "tickInterval = 40\n", "densityCap = 4\n", "updateIntervalTicks = 1200\n",
                "\t# Heat threshold for meltdown\n\t# Range: 200 ~ 100000\n\tmeltdownHeat = 900\n",
                "\t# Enable missile launcher system\n\tenabled = true\n")) {
            assertTrue(text.contains(kept), kept + " missing in\n" + text);
        }
        String out = TestHost.run(server, "setblock 0 64 3 pelsanix_industrial:nuclear_reactor", "tick 40", "data block 0 64 3");
        // The reactor runs on the reset gain of 2.
        assertTrue(out.contains("heat:2,"), out);
    }
}
