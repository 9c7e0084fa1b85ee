/*
 * Stores the keycard level a vault door demands and saves it under "required_level". The door
 * block reads it through requiredLevel() whenever a keycard is used. The tick method does nothing.
 */
package com.pelsanix.industrial.escalation.blockentity;

import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class LockedVaultDoorBlockEntity extends BlockEntity
{
    /**
     * Requirement given to newly placed doors.
     */
    private int requiredLevel = 2;

    public LockedVaultDoorBlockEntity(BlockPos pos, BlockState blockState)
    {
        super(EscalationBlockEntities.LOCKED_VAULT_DOOR.get(), pos, blockState);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, LockedVaultDoorBlockEntity blockEntity)
    {
    }

    public int requiredLevel()
    {
        return requiredLevel;
    }

    public void setRequiredLevel(int requiredLevel)
    {
        // Clamps to the range 1 to 3, so 0 becomes 1 and 5 becomes 3. It then marks the entity
        // dirty so the new value is saved.
        this.requiredLevel = Math.max(1, Math.min(3, requiredLevel));
        setChanged();
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries)
    {
        super.loadAdditional(tag, registries);
        this.requiredLevel = tag.getInt("required_level");
        // A missing key reads as 0, so it falls back to the default of 2; a negative value does
        // the same.
        if (this.requiredLevel <= 0)
        {
            this.requiredLevel = 2;
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries)
    {
        super.saveAdditional(tag, registries);
        tag.putInt("required_level", requiredLevel);
    }
}
