/*
 * Registers the item forms of this mod's content: a BlockItem for each gas block, the Geiger
 * counter and coolant canister, and four hazmat armour pieces. Each gas item shares its id with
 * the block it places. Its supplier calls get() on the block holder, which works because NeoForge
 * registers blocks before items.
 */
package com.pelsanix.industrial.registry;

import com.pelsanix.industrial.item.CoolantCanisterItem;
import com.pelsanix.industrial.item.GeigerCounterItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("pelsanix_industrial");

    /**
     * The item can only be built after ModBlocks.BLINDING_GAS is bound; the same holds for the
     * three gas items below.
     */
    public static final DeferredItem<Item> BLINDING_GAS = ITEMS.register("blinding_gas",
            () -> new BlockItem(ModBlocks.BLINDING_GAS.get(), new Item.Properties()));

    public static final DeferredItem<Item> PARALYTIC_GAS = ITEMS.register("paralytic_gas",
            () -> new BlockItem(ModBlocks.PARALYTIC_GAS.get(), new Item.Properties()));

    public static final DeferredItem<Item> RADIATION_GAS = ITEMS.register("radiation_gas",
            () -> new BlockItem(ModBlocks.RADIATION_GAS.get(), new Item.Properties()));

    public static final DeferredItem<Item> CORROSIVE_GAS = ITEMS.register("corrosive_gas",
            () -> new BlockItem(ModBlocks.CORROSIVE_GAS.get(), new Item.Properties()));

    /**
     * The Geiger counter stacks to 1 and the coolant canister to 16, so a full stack of canisters
     * covers 16 uses.
     */
    public static final DeferredItem<Item> GEIGER_COUNTER = ITEMS.register("geiger_counter",
            () -> new GeigerCounterItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> COOLANT_CANISTER = ITEMS.register("coolant_canister",
            () -> new CoolantCanisterItem(new Item.Properties().stacksTo(16)));

    /**
     * Hazmat pieces take their defence, enchantability and repair item from the leather armour
     * material. Each sets its own durability: 320, 460, 430 and 370 uses for the helmet,
     * chestplate, leggings and boots. Setting durability also limits each piece to one per stack.
     */
    public static final DeferredItem<Item> HAZMAT_HELMET = ITEMS.register("hazmat_helmet",
            () -> new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Item.Properties().durability(320)));

    public static final DeferredItem<Item> HAZMAT_CHESTPLATE = ITEMS.register("hazmat_chestplate",
            () -> new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(460)));

    public static final DeferredItem<Item> HAZMAT_LEGGINGS = ITEMS.register("hazmat_leggings",
            () -> new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(430)));

    public static final DeferredItem<Item> HAZMAT_BOOTS = ITEMS.register("hazmat_boots",
            () -> new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, new Item.Properties().durability(370)));

    private ModItems() {
    }
}
