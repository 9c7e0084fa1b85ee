/*
 * Server-side state of a missile launcher: target coordinates, loaded fuel cells, one armed
 * warhead and a launch cooldown, all saved to and loaded from NBT. Players feed fuel cells and
 * warheads through tryLoadItem and set a target with setTarget. launch checks config, cooldown,
 * target, fuel including the territory tax, and the warhead, then hands the strike to
 * MissileStrikeManager. Only if that succeeds does it spend fuel, clear the warhead, start the
 * cooldown and mark the block active. The entity also provides the launcher's menu, and tick
 * counts the cooldown down.
 */
package com.pelsanix.industrial.escalation.blockentity;

import com.pelsanix.industrial.escalation.block.MissileLauncherBlock;
import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.item.WarheadItem;
import com.pelsanix.industrial.escalation.menu.MissileLauncherMenu;
import com.pelsanix.industrial.escalation.missile.MissileStrikeManager;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;
import com.pelsanix.industrial.escalation.registry.EscalationItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MissileLauncherBlockEntity extends BlockEntity implements MenuProvider
{
    /**
     * Target is stored as raw coordinates; hasTarget records whether they were ever set, since
     * unset coordinates read as 0, 0, 0.
     */
    private int targetX;
    private int targetY;
    private int targetZ;
    private boolean hasTarget;

    /**
     * tryLoadItem adds cells only while below the configured capacity, and loading clamps the
     * count to that capacity.
     */
    private int fuelCells;
    /**
     * Single-item copy of the armed warhead, or EMPTY when none is loaded.
     */
    private ItemStack loadedWarhead = ItemStack.EMPTY;
    /**
     * Ticks left before another launch is allowed.
     */
    private int launchCooldown;

    public MissileLauncherBlockEntity(BlockPos pos, BlockState blockState)
    {
        super(EscalationBlockEntities.MISSILE_LAUNCHER.get(), pos, blockState);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MissileLauncherBlockEntity blockEntity)
    {
        if (level.isClientSide)
        {
            return;
        }

        // Only the cooldown changes per tick, one tick at a time; fuel and warhead stay until a
        // launch.
        if (blockEntity.launchCooldown > 0)
        {
            blockEntity.launchCooldown--;
        }
    }

    public boolean tryLoadItem(Player player, ItemStack stack)
    {
        if (stack.isEmpty())
        {
            return false;
        }

        // Fuel is tried first, one cell per call, and only while below capacity.
        if (stack.is(EscalationItems.ROCKET_FUEL_CELL.get()) && fuelCells < EscalationConfig.MISSILE_FUEL_CAPACITY.get())
        {
            consumeSingleFromPlayer(player, stack);
            fuelCells++;
            setChanged();
            // The count changes on whichever side calls this; the message is sent only from the
            // server.
            if (!level.isClientSide)
            {
                player.displayClientMessage(Component.literal("Loaded fuel cell. Fuel: " + fuelCells), true);
            }
            return true;
        }

        // A warhead is accepted only into an empty slot; a second warhead is refused and the
        // method returns false.
        if (stack.getItem() instanceof WarheadItem && loadedWarhead.isEmpty())
        {
            // The copy is taken before shrinking, because shrinking a one-item stack first would
            // leave it empty and the copy with it.
            this.loadedWarhead = stack.copyWithCount(1);
            consumeSingleFromPlayer(player, stack);
            setChanged();
            if (!level.isClientSide)
            {
                player.displayClientMessage(Component.literal("Warhead armed: " + warheadName()), true);
            }
            return true;
        }

        return false;
    }

    public void setTarget(BlockPos target)
    {
        this.targetX = target.getX();
        this.targetY = target.getY();
        this.targetZ = target.getZ();
        this.hasTarget = true;
        setChanged();
    }

    /**
     * Returns the stored coordinates even when no target is set, which is why launch checks
     * hasTarget first.
     */
    public BlockPos target()
    {
        return new BlockPos(targetX, targetY, targetZ);
    }

    public int fuelCells()
    {
        return fuelCells;
    }

    public int launchCooldown()
    {
        return launchCooldown;
    }

    public boolean hasTarget()
    {
        return hasTarget;
    }

    public boolean hasWarhead()
    {
        return !loadedWarhead.isEmpty();
    }

    public String warheadName()
    {
        if (loadedWarhead.getItem() instanceof WarheadItem warheadItem)
        {
            // Warhead type's enum name in lower case; "none" when the slot is empty or holds
            // something that is not a warhead.
            return warheadItem.warheadType().name().toLowerCase();
        }
        return "none";
    }

    public boolean launch(ServerPlayer player)
    {
        // Only a server level can launch; elsewhere this returns false without a message.
        if (!(level instanceof ServerLevel serverLevel))
        {
            return false;
        }

        if (!EscalationConfig.MISSILES_ENABLED.get())
        {
            player.displayClientMessage(Component.literal("Missiles are disabled by config."), true);
            return false;
        }

        if (launchCooldown > 0)
        {
            player.displayClientMessage(Component.literal("Launcher cooling down: " + launchCooldown + " ticks"), true);
            return false;
        }

        if (!hasTarget)
        {
            player.displayClientMessage(Component.literal("No target coordinates configured."), true);
            return false;
        }

        // Total cost is the base cost plus a tax rounded down, never below 1. Base 4 at rate 0.3
        // gives tax floor(1.2) = 1 and a cost of 5, and base 0 still costs 1.
        int baseCost = EscalationConfig.MISSILE_FUEL_COST.get();
        int tax = (int) Math.floor(baseCost * EscalationConfig.TERRITORY_TAX_RATE.get());
        int totalCost = Math.max(1, baseCost + tax);

        if (fuelCells < totalCost)
        {
            player.displayClientMessage(Component.literal("Insufficient fuel cells."), true);
            return false;
        }

        // Binds the warhead item used for the strike; an empty stack fails this test.
        if (!(loadedWarhead.getItem() instanceof WarheadItem warheadItem))
        {
            player.displayClientMessage(Component.literal("No warhead loaded."), true);
            return false;
        }

        // Fuel, warhead and cooldown stay untouched until the strike manager accepts, so a refused
        // launch costs nothing.
        boolean launched = MissileStrikeManager.launch(serverLevel, worldPosition, target(), warheadItem.warheadType(), player);
        if (!launched)
        {
            player.displayClientMessage(Component.literal("Launch denied. Check range, siege window, or protected chunk rules."), true);
            return false;
        }

        fuelCells = Math.max(0, fuelCells - totalCost);
        loadedWarhead = ItemStack.EMPTY;
        // Config cooldown times the global scale, rounded, with a floor of 20 ticks: 600 at 0.5
        // gives 300, while 20 at 0.5 gives 10 and is raised to 20.
        launchCooldown = Math.max(20, (int) Math.round(EscalationConfig.MISSILE_LAUNCH_COOLDOWN_TICKS.get() * EscalationConfig.ABILITY_COOLDOWN_SCALE.get()));
        setChanged();

        BlockState state = serverLevel.getBlockState(worldPosition);
        // Sets ACTIVE only if the block here is still a launcher and not already active, then
        // schedules a block tick on it 20 ticks later.
        if (state.getBlock() instanceof MissileLauncherBlock && !state.getValue(MissileLauncherBlock.ACTIVE))
        {
            serverLevel.setBlock(worldPosition, state.setValue(MissileLauncherBlock.ACTIVE, true), Block.UPDATE_ALL);
            serverLevel.scheduleTick(worldPosition, state.getBlock(), 20);
        }

        // A null player plays the sound for everyone nearby, including the one who launched.
        serverLevel.playSound(null, worldPosition, SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.BLOCKS, 1.2F, 0.7F);
        player.displayClientMessage(Component.literal("Missile launch confirmed."), true);

        return true;
    }

    public boolean canPlayerAccess(ServerPlayer player)
    {
        // Access needs the same level, a distance within 8 blocks (64 is the squared distance),
        // and this entity still being the one at its position, so a removed or replaced launcher
        // turns the player away.
        if (player.level() != level)
        {
            return false;
        }
        if (player.blockPosition().distSqr(worldPosition) > 64.0)
        {
            return false;
        }
        return level != null && level.getBlockEntity(worldPosition) == this;
    }

    @Override
    public Component getDisplayName()
    {
        return Component.translatable("block.pelsanix_industrial.missile_launcher");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player)
    {
        // The menu is built from the launcher's position, not from this entity.
        return new MissileLauncherMenu(containerId, inventory, worldPosition);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries)
    {
        super.loadAdditional(tag, registries);
        this.targetX = tag.getInt("target_x");
        this.targetY = tag.getInt("target_y");
        this.targetZ = tag.getInt("target_z");
        this.hasTarget = tag.getBoolean("has_target");

        // Fuel is clamped to the current configured capacity, so lowering the capacity trims
        // stored fuel on load.
        this.fuelCells = Math.max(0, Math.min(EscalationConfig.MISSILE_FUEL_CAPACITY.get(), tag.getInt("fuel_cells")));
        // A missing warhead key reads as an empty compound, which parseOptional turns into an
        // empty stack.
        this.loadedWarhead = ItemStack.parseOptional(registries, tag.getCompound("warhead"));
        this.launchCooldown = Math.max(0, tag.getInt("launch_cooldown"));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries)
    {
        super.saveAdditional(tag, registries);
        tag.putInt("target_x", targetX);
        tag.putInt("target_y", targetY);
        tag.putInt("target_z", targetZ);
        tag.putBoolean("has_target", hasTarget);
        tag.putInt("fuel_cells", fuelCells);
        // The warhead key is written only while a warhead is armed; loading copes with its
        // absence.
        if (!loadedWarhead.isEmpty())
        {
            tag.put("warhead", loadedWarhead.saveOptional(registries));
        }
        tag.putInt("launch_cooldown", launchCooldown);
    }

    private static void consumeSingleFromPlayer(Player player, ItemStack stack)
    {
        // Removes one item from the passed stack itself, so the caller's stack shrinks directly.
        stack.shrink(1);
    }
}
