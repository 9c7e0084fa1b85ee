/*
 * Registers four gas blocks that differ only in their ChemicalGasBlock.GasKind and map colour.
 * Each holder's supplier builds its block when block registration runs, and ModItems wraps every
 * one in a BlockItem under the same id.
 */
package com.pelsanix.industrial.registry;

import com.pelsanix.industrial.block.ChemicalGasBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Blocks under the pelsanix_industrial namespace; BLOCKS must be attached to the mod event bus
 * before these holders resolve.
 */
public final class ModBlocks {
    /**
     * Every id registered here falls in the pelsanix_industrial namespace, so the first block
     * resolves as pelsanix_industrial:blinding_gas.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("pelsanix_industrial");

    /**
     * These properties make each gas a non-solid cloud: replaceable lets a placed block overwrite
     * it, noCollission lets entities pass through, noLootTable means breaking it drops nothing,
     * and instabreak removes it in one hit.
     */
    public static final DeferredBlock<Block> BLINDING_GAS = BLOCKS.register("blinding_gas",
            () -> new ChemicalGasBlock(ChemicalGasBlock.GasKind.BLINDING,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_LIGHT_GRAY)
                            .replaceable()
                            .noCollission()
                            .noLootTable()
                            .instabreak()));

    public static final DeferredBlock<Block> PARALYTIC_GAS = BLOCKS.register("paralytic_gas",
            () -> new ChemicalGasBlock(ChemicalGasBlock.GasKind.PARALYTIC,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_YELLOW)
                            .replaceable()
                            .noCollission()
                            .noLootTable()
                            .instabreak()));

    /**
     * Uses the same property chain as the other gases; only the RADIATION kind and green map
     * colour differ.
     */
    public static final DeferredBlock<Block> RADIATION_GAS = BLOCKS.register("radiation_gas",
            () -> new ChemicalGasBlock(ChemicalGasBlock.GasKind.RADIATION,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_GREEN)
                            .replaceable()
                            .noCollission()
                            .noLootTable()
                            .instabreak()));

    public static final DeferredBlock<Block> CORROSIVE_GAS = BLOCKS.register("corrosive_gas",
            () -> new ChemicalGasBlock(ChemicalGasBlock.GasKind.CORROSIVE,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_ORANGE)
                            .replaceable()
                            .noCollission()
                            .noLootTable()
                            .instabreak()));

    /**
     * Private constructor, since the class only holds static registry fields.
     */
    private ModBlocks() {
    }
}
