/*
 * Gives each item and prints its tooltip, then checks that the output ends with the expected
 * tooltip lines. Carriage returns are stripped so the comparison holds on either line ending.
 * Because only the end of the output is matched, the item name line is checked only where it is
 * written into the expected text, as for the reactor.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TooltipTest {
    @TempDir
    Path world;

    @Test
    void machinesShowStageAndRiskAndWarheadsKeycardAndMaskTheirLines() {
        MinecraftServer server = TestHost.start(world);
        String[][] expected = {
            {"nuclear_reactor", "Nuclear Reactor\n  Late Game Reactor\n  Can melt down if not cooled and monitored.\n"},
            {"emergency_shutdown_console", "  Late Game Safety\n  Consumes coolant canister and applies shutdown cooldown.\n"},
            {"warhead_dirty_bomb", "  Warhead: DIRTY_BOMB\n  Late Game Tactical Payload\n  High risk: expensive to craft and always consumed on launch.\n"},
            {"blacksite_keycard", "  Security Level: 1\n  Use on Locked Vault Doors and Security Terminals.\n  Shift-right click to cycle level (1-3).\n"},
            {"gas_mask", "  Mid Game Survival Tool\n  Absorbs gas exposure at the cost of filter durability.\n"
                + "  Counterplay: fire, melee, and explosives still bypass mask protection.\n"},
        };
        for (String[] item : expected) {
            // Removing "\r" makes Windows line endings compare equal to the "\n" used in the
            // expected text.
            String out = TestHost.run(server, "give pelsanix_industrial:" + item[0], "tooltip").replace("\r", "");
            assertTrue(out.endsWith(item[1]), out);
        }
    }
}
