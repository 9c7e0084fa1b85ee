/*
 * Declares the mod's block entity types in a deferred register, each tied to one block from
 * EscalationBlocks and built from a constructor reference. The entries are created lazily when the
 * register's registry event runs. Until then the holders are empty, and calling get() on them
 * fails.
 */
package com.pelsanix.industrial.escalation.registry;

import com.pelsanix.industrial.escalation.blockentity.LockedVaultDoorBlockEntity;
import com.pelsanix.industrial.escalation.blockentity.MissileLauncherBlockEntity;
import com.pelsanix.industrial.escalation.blockentity.NuclearReactorBlockEntity;
import com.pelsanix.industrial.escalation.blockentity.RadiationScrubberBlockEntity;
import com.pelsanix.industrial.escalation.blockentity.SecurityTerminalBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EscalationBlockEntities {
    /**
     * Uses the same namespace as the block, item, menu and sound registers, so each type's ID
     * matches its block's ID, e.g. pelsanix_industrial:radiation_scrubber.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "pelsanix_industrial");

    /**
     * The supplier calls EscalationBlocks.RADIATION_SCRUBBER.get() only when it runs during
     * block-entity-type registration, which comes after blocks are registered, so reading the
     * block here is in order. build(null) gives the type no data-fixer type. The four entries
     * below repeat this pattern.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RadiationScrubberBlockEntity>> RADIATION_SCRUBBER =
            BLOCK_ENTITIES.register("radiation_scrubber", () -> BlockEntityType.Builder.of(RadiationScrubberBlockEntity::new,
                    EscalationBlocks.RADIATION_SCRUBBER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MissileLauncherBlockEntity>> MISSILE_LAUNCHER =
            BLOCK_ENTITIES.register("missile_launcher", () -> BlockEntityType.Builder.of(MissileLauncherBlockEntity::new,
                    EscalationBlocks.MISSILE_LAUNCHER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SecurityTerminalBlockEntity>> SECURITY_TERMINAL =
            BLOCK_ENTITIES.register("security_terminal", () -> BlockEntityType.Builder.of(SecurityTerminalBlockEntity::new,
                    EscalationBlocks.SECURITY_TERMINAL.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LockedVaultDoorBlockEntity>> LOCKED_VAULT_DOOR =
            BLOCK_ENTITIES.register("locked_vault_door", () -> BlockEntityType.Builder.of(LockedVaultDoorBlockEntity::new,
                    EscalationBlocks.LOCKED_VAULT_DOOR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NuclearReactorBlockEntity>> NUCLEAR_REACTOR =
            BLOCK_ENTITIES.register("nuclear_reactor", () -> BlockEntityType.Builder.of(NuclearReactorBlockEntity::new,
                    EscalationBlocks.NUCLEAR_REACTOR.get()).build(null));

    private EscalationBlockEntities() {
    }
}
