/*
 * A container menu with no slots for a security terminal block. It stores the position it was
 * opened for and the opening player's level. stillValid uses both to end the session when the
 * terminal block is gone from that position or the player is out of reach, and terminalPos gives
 * the position to code holding the menu.
 */
package com.pelsanix.industrial.escalation.menu;

import com.pelsanix.industrial.escalation.registry.EscalationBlocks;
import com.pelsanix.industrial.escalation.registry.EscalationMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SecurityTerminalMenu extends AbstractContainerMenu {
    private final Level level;
    private final BlockPos terminalPos;

    public SecurityTerminalMenu(int containerId, Inventory playerInventory, BlockPos terminalPos) {
        super(EscalationMenus.SECURITY_TERMINAL.get(), containerId);
        this.level = playerInventory.player.level();
        this.terminalPos = terminalPos;
    }

    public BlockPos terminalPos() {
        return terminalPos;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(ContainerLevelAccess.create(level, terminalPos), player, EscalationBlocks.SECURITY_TERMINAL.get());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // With no slots added, shift-clicking has nothing to transfer and always returns the empty
        // stack.
        return ItemStack.EMPTY;
    }
}
