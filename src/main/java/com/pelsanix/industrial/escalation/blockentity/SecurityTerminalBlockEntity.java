/*
 * Holds a security level from 1 to 3 for a terminal block and opens SecurityTerminalMenu for
 * players. Each change is pushed to every LockedVaultDoorBlockEntity in a box around the terminal.
 * The level is clamped on every write, both from setSecurityLevel and when loaded from NBT, and is
 * saved under security_level. Doors are updated only when the level changes; the tick body is
 * empty.
 */
package com.pelsanix.industrial.escalation.blockentity;

import com.pelsanix.industrial.escalation.menu.SecurityTerminalMenu;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SecurityTerminalBlockEntity extends BlockEntity implements MenuProvider {
	private int securityLevel = 2;

	public SecurityTerminalBlockEntity(BlockPos pos, BlockState state) {
		super(EscalationBlockEntities.SECURITY_TERMINAL.get(), pos, state);
	}

	public static void tick(Level level, BlockPos pos, BlockState state, SecurityTerminalBlockEntity blockEntity) {
	}

	public int securityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(int securityLevel) {
		// Out-of-range input is clamped, so 5 becomes 3 and 0 becomes 1. Doors are pushed only
		// when the block entity sits in a server level, so a client-side call just stores the
		// value.
		this.securityLevel = Math.max(1, Math.min(3, securityLevel));
		setChanged();
		if (level instanceof ServerLevel serverLevel) {
			pushSecurityLevelToDoors(serverLevel);
		}
	}

	// Applies the current level to every vault door within 12 blocks horizontally and 4 vertically.
	private void pushSecurityLevelToDoors(ServerLevel level) {
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		// The box is 25 by 9 by 25 blocks, 5,625 positions, and all of them are checked on every
		// change; one mutable position is reused for each lookup.
		for (int x = -12; x <= 12; x++) {
			for (int y = -4; y <= 4; y++) {
				for (int z = -12; z <= 12; z++) {
					mutable.setWithOffset(worldPosition, x, y, z);
					if (level.getBlockEntity(mutable) instanceof LockedVaultDoorBlockEntity door) {
						door.setRequiredLevel(securityLevel);
					}
				}
			}
		}
	}

	public boolean canPlayerAccess(Player player) {
		// A player in another level is refused outright; otherwise the limit is a squared distance
		// of 64, meaning within 8 blocks of the terminal's position.
		if (player.level() != level) {
			return false;
		}
		return player.blockPosition().distSqr(worldPosition) <= 64.0D;
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("block.pelsanix_industrial.security_terminal");
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		return new SecurityTerminalMenu(containerId, inventory, this.worldPosition);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		this.securityLevel = tag.getInt("security_level");
		// A missing tag reads as 0, which is not a valid level, so it becomes the default of 2;
		// other out-of-range values are clamped instead.
		if (this.securityLevel == 0) {
			this.securityLevel = 2;
		}
		this.securityLevel = Math.max(1, Math.min(3, this.securityLevel));
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("security_level", securityLevel);
	}
}
