/*
 * Tests keycards, locked vault doors and security terminals through console commands on a fresh
 * server per test. The @BeforeEach method starts the server that every helper uses. card builds a
 * keycard at a given level by giving one and sneak-using it. state and doorLevel read block state
 * and door levels straight from the overworld. Results are judged by actionbar lines in the
 * printed output and by the blocks' own state.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.escalation.block.LockedVaultDoorBlock;
import com.pelsanix.industrial.escalation.blockentity.LockedVaultDoorBlockEntity;
import com.pelsanix.industrial.escalation.blockentity.SecurityTerminalBlockEntity;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecurityTest {
    @TempDir
    Path world;
    /**
     * Replaced before every test by start, so no state carries over between tests.
     */
    MinecraftServer server;

    @BeforeEach
    void start() {
        server = TestHost.start(world);
    }

    private String run(String... commands) {
        return TestHost.run(server, commands);
    }

    /**
     * A new card starts at level 1, and each sneaking use raises it by one, so level 3 needs two
     * uses: 1 to 2 to 3. Only the output of "sneak off" is returned.
     */
    private String card(int level) {
        run("give pelsanix_industrial:blacksite_keycard", "sneak on");
        for (int i = 1; i < level; i++) {
            run("use");
        }
        return run("sneak off");
    }

    private BlockState state(int x, int y, int z) {
        return server.overworld().getBlockState(new BlockPos(x, y, z));
    }

    /**
     * Throws if no vault door block entity sits at that position, which fails the test outright.
     */
    private int doorLevel(int x, int y, int z) {
        return ((LockedVaultDoorBlockEntity) server.overworld().getBlockEntity(new BlockPos(x, y, z))).requiredLevel();
    }

    @Test
    void sneakUseCyclesKeycardLevelAndTooltipShowsIt() {
        // A plain use without sneaking must not change the level or print any actionbar line.
        String out = run("give pelsanix_industrial:blacksite_keycard", "use", "tooltip");
        assertFalse(out.contains("[actionbar]"), out);
        assertTrue(out.contains("Security Level: 1"), out);
        run("sneak on");
        // While sneaking, each use cycles 2, then 3, then wraps back to 1.
        for (int expected : new int[] {2, 3, 1}) {
            out = run("use", "tooltip");
            assertTrue(out.contains("level set to " + expected) && out.contains("Security Level: " + expected), out);
        }
    }

    @Test
    void vaultDoorTogglesForCardAtItsLevelAndRefusesLowerOrEmptyHand() {
        run("setblock 0 64 2 pelsanix_industrial:locked_vault_door");
        // With an empty hand the door prints nothing at all, not even a denial.
        assertFalse(run("useon 0 64 2").contains("[actionbar]"));
        card(1);
        // A newly placed door requires level 2, so a level-1 card is refused and the door stays
        // shut.
        assertTrue(run("useon 0 64 2").contains("[actionbar] Access denied. Required keycard level: 2"));
        assertFalse(state(0, 64, 2).getValue(LockedVaultDoorBlock.OPEN));
        card(2);
        assertTrue(run("useon 0 64 2").contains("[actionbar] Vault door unlocked."));
        assertTrue(state(0, 64, 2).getValue(LockedVaultDoorBlock.OPEN));
        // An open door has no collision shape, and locking it again restores one.
        assertTrue(state(0, 64, 2).getCollisionShape(server.overworld(), new BlockPos(0, 64, 2)).isEmpty());
        assertTrue(run("useon 0 64 2").contains("[actionbar] Vault door locked."));
        assertFalse(state(0, 64, 2).getCollisionShape(server.overworld(), new BlockPos(0, 64, 2)).isEmpty());
    }

    @Test
    void storedCardLevelAboveThreeReadsAsThreeAndWrapsToOne() {
        run("setblock 0 64 2 pelsanix_industrial:locked_vault_door", "setblock 0 64 4 pelsanix_industrial:security_terminal");
        card(1);
        // as a card saved by another version or edited: stored 7
        server.player().getMainHandItem().update(DataComponents.CUSTOM_DATA, CustomData.EMPTY,
                data -> data.update(tag -> tag.putInt("security_level", 7)));
        // Pressing 3 on the terminal raises this nearby door to level 3, so the door opening below
        // proves the stored 7 was read as 3.
        run("useon 0 64 4", "press 3", "close");
        assertTrue(run("tooltip").contains("Security Level: 3"));
        assertTrue(run("useon 0 64 2").contains("Vault door unlocked."));
        // Cycling from the clamped 3 gives 1, not a value after 7.
        assertTrue(run("sneak on", "use").contains("Keycard security level set to 1"));
    }

    @Test
    void terminalLevelButtonSetsDoorsWithin12AcrossAnd4UpOrDown() {
        // Offsets from the terminal at 0 64 2: the first two are 12 across with 4 up and 12 across
        // with 4 down, so they are inside. The others are 13 across, 5 up, 5 down and 13 along z,
        // so they are outside. The range is inclusive on each axis.
        String[] doors = {"12 68 2", "-12 60 -10", "13 64 2", "0 69 2", "0 59 2", "0 64 15"};
        for (String door : doors) {
            run("setblock " + door + " pelsanix_industrial:locked_vault_door");
        }
        // The card is held in the off hand with the main hand empty, to show that either hand
        // counts.
        run("setblock 0 64 2 pelsanix_industrial:security_terminal", "equip offhand pelsanix_industrial:blacksite_keycard");
        String out = run("useon 0 64 2", "screen");
        assertTrue(out.contains("Screen: Security Terminal") && out.contains("[3] Button \"Level 3\""), out);
        // The number of pieces minus one is the number of times the background is blitted in one
        // frame.
        assertEquals(1, out.split("blit pelsanix_industrial:textures/gui/security_terminal_panel.png").length - 1, "background drawn once a frame: " + out);
        assertTrue(run("press 3").contains("[actionbar] Terminal security level set to 3"));
        assertEquals(3, ((SecurityTerminalBlockEntity) server.overworld().getBlockEntity(new BlockPos(0, 64, 2))).securityLevel());
        assertEquals(3, doorLevel(12, 68, 2));
        assertEquals(3, doorLevel(-12, 60, -10));
        // Doors just outside the range keep the default level of 2.
        assertEquals(2, doorLevel(13, 64, 2));
        assertEquals(2, doorLevel(0, 69, 2));
        assertEquals(2, doorLevel(0, 59, 2));
        assertEquals(2, doorLevel(0, 64, 15));
    }

    @Test
    void terminalLevelButtonNeedsAKeycardInEitherHand() {
        run("setblock 0 64 2 pelsanix_industrial:security_terminal", "setblock 3 64 2 pelsanix_industrial:locked_vault_door");
        // Without a card, pressing a level button prints no actionbar line and leaves the door
        // unchanged.
        assertFalse(run("useon 0 64 2", "press 1").contains("[actionbar]"));
        assertEquals(2, doorLevel(3, 64, 2));
        // The screen is closed first so that the terminal is opened again with the card now held.
        run("close", "give pelsanix_industrial:blacksite_keycard");
        assertTrue(run("useon 0 64 2", "press 1").contains("[actionbar] Terminal security level set to 1"));
        assertEquals(1, doorLevel(3, 64, 2));
    }
}
