/*
 * A container menu with no slots, opened for a missile launcher block at a given position. It
 * keeps the player's level and that position so stillValid can close the screen once the block
 * there is no longer the launcher or the player leaves interaction reach. launcherPos makes that
 * position available to whoever holds the menu.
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

public class MissileLauncherMenu extends AbstractContainerMenu {
    private final Level level;
    private final BlockPos launcherPos;

    public MissileLauncherMenu(int containerId, Inventory playerInventory, BlockPos launcherPos) {
        super(EscalationMenus.MISSILE_LAUNCHER.get(), containerId);
        this.level = playerInventory.player.level();
        this.launcherPos = launcherPos;
    }

    public BlockPos launcherPos() {
        return launcherPos;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(ContainerLevelAccess.create(level, launcherPos), player, EscalationBlocks.MISSILE_LAUNCHER.get());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // No slots are ever added, so shift-clicking has nothing to move and always returns the
        // empty stack.
        return ItemStack.EMPTY;
    }
}
