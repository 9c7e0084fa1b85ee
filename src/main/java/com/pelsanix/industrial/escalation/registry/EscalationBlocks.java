/*
 * Registers the escalation blocks under the pelsanix_industrial namespace. Each entry is a
 * supplier that builds the block with its physical properties: map colour, destroy time and
 * explosion resistance, sound, and whether the right tool is needed for drops. Machine blocks come
 * first, followed by three gas blocks that share ChemicalGasBlock and differ only in GasKind and
 * colour. The block entity types and block items read these holders inside their own suppliers, so
 * those suppliers depend on these entries already existing.
 */
package com.pelsanix.industrial.escalation.registry;

import com.pelsanix.industrial.block.ChemicalGasBlock;
import com.pelsanix.industrial.escalation.block.CoolantInjectorBlock;
import com.pelsanix.industrial.escalation.block.EmergencyShutdownConsoleBlock;
import com.pelsanix.industrial.escalation.block.LockedVaultDoorBlock;
import com.pelsanix.industrial.escalation.block.MissileLauncherBlock;
import com.pelsanix.industrial.escalation.block.NuclearReactorBlock;
import com.pelsanix.industrial.escalation.block.RadiationScrubberBlock;
import com.pelsanix.industrial.escalation.block.SecurityTerminalBlock;
import com.pelsanix.industrial.escalation.block.SirenBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EscalationBlocks {
    /**
     * createBlocks gives a DeferredRegister.Blocks, whose register returns DeferredBlock holders
     * typed to Block.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("pelsanix_industrial");

    public static final DeferredBlock<Block> RADIATION_SCRUBBER = BLOCKS.register("radiation_scrubber",
            () -> new RadiationScrubberBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(5.0F)
                    .sound(SoundType.METAL)
                    .requiresCorrectToolForDrops()));

    /**
     * strength(6.0F, 9.0F) sets destroy time 6 and explosion resistance 9, whereas the
     * one-argument form above, strength(5.0F), uses 5 for both.
     */
    public static final DeferredBlock<Block> LOCKED_VAULT_DOOR = BLOCKS.register("locked_vault_door",
            () -> new LockedVaultDoorBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(6.0F, 9.0F)
                    .sound(SoundType.NETHERITE_BLOCK)
                    .requiresCorrectToolForDrops()));

    /**
     * Has no requiresCorrectToolForDrops, so its drops are not gated on the harvesting tool,
     * unlike the metal machines around it.
     */
    public static final DeferredBlock<Block> SECURITY_TERMINAL = BLOCKS.register("security_terminal",
            () -> new SecurityTerminalBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GRAY)
                    .strength(3.0F)
                    .sound(SoundType.METAL)));

    public static final DeferredBlock<Block> MISSILE_LAUNCHER = BLOCKS.register("missile_launcher",
            () -> new MissileLauncherBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(7.0F, 12.0F)
                    .sound(SoundType.NETHERITE_BLOCK)
                    .requiresCorrectToolForDrops()));

    /**
     * The toughest block in this register, with destroy time 8 and explosion resistance 14,
     * against 7 and 12 for the launcher and 6 and 9 for the vault door.
     */
    public static final DeferredBlock<Block> NUCLEAR_REACTOR = BLOCKS.register("nuclear_reactor",
            () -> new NuclearReactorBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_BLACK)
                    .strength(8.0F, 14.0F)
                    .sound(SoundType.NETHERITE_BLOCK)
                    .requiresCorrectToolForDrops()));

    /**
     * The registry ID is warning_siren while the field is SIREN. The ID is what saved worlds and
     * the matching item in EscalationItems use.
     */
    public static final DeferredBlock<Block> SIREN = BLOCKS.register("warning_siren",
            () -> new SirenBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .strength(2.5F)
                    .sound(SoundType.METAL)));

    public static final DeferredBlock<Block> COOLANT_INJECTOR = BLOCKS.register("coolant_injector",
            () -> new CoolantInjectorBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_CYAN)
                    .strength(3.5F)
                    .sound(SoundType.METAL)));

    public static final DeferredBlock<Block> EMERGENCY_SHUTDOWN_CONSOLE = BLOCKS.register("emergency_shutdown_console",
            () -> new EmergencyShutdownConsoleBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_GRAY)
                    .strength(3.0F)
                    .sound(SoundType.METAL)));

    /**
     * In the gas blocks, replaceable lets another block be placed into the space, noCollission
     * lets entities pass through, noLootTable drops nothing, and instabreak removes it with no
     * mining time. No sound is set, so the default from Properties.of() applies.
     */
    public static final DeferredBlock<Block> RIOT_GAS = BLOCKS.register("riot_gas",
            () -> new ChemicalGasBlock(ChemicalGasBlock.GasKind.RIOT,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_LIGHT_GRAY)
                            .replaceable()
                            .noCollission()
                            .noLootTable()
                            .instabreak()));

    public static final DeferredBlock<Block> NERVE_GAS = BLOCKS.register("nerve_gas",
            () -> new ChemicalGasBlock(ChemicalGasBlock.GasKind.NERVE,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_YELLOW)
                            .replaceable()
                            .noCollission()
                            .noLootTable()
                            .instabreak()));

    /**
     * Has the same properties as the other two gases; only GasKind.FALLOUT and the green map
     * colour differ.
     */
    public static final DeferredBlock<Block> FALLOUT_MIST = BLOCKS.register("fallout_mist",
            () -> new ChemicalGasBlock(ChemicalGasBlock.GasKind.FALLOUT,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_GREEN)
                            .replaceable()
                            .noCollission()
                            .noLootTable()
                            .instabreak()));

    private EscalationBlocks() {
    }
}
