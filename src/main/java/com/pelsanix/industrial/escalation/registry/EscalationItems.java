/*
 * Registers the mod's items. It starts with block items for the blocks in EscalationBlocks, then
 * adds standalone items for the keycard, crafting parts, the gas mask and the warheads. Most
 * machine block items are SurvivalInfoBlockItem instances that receive the block plus two fixed
 * strings, while the siren and the three gases use a plain BlockItem. Each block item's supplier
 * calls get() on its block holder, so it relies on blocks being registered before the item
 * registry event.
 */
package com.pelsanix.industrial.escalation.registry;

import com.pelsanix.industrial.escalation.item.GasMaskItem;
import com.pelsanix.industrial.escalation.item.KeycardItem;
import com.pelsanix.industrial.escalation.item.SurvivalInfoBlockItem;
import com.pelsanix.industrial.escalation.item.WarheadItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EscalationItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("pelsanix_industrial");

    /**
     * The item and block share the path radiation_scrubber, so the block item has the same ID as
     * its block. The two strings after the properties are passed in as written: first a short
     * label, then a one-sentence note.
     */
    public static final DeferredItem<Item> RADIATION_SCRUBBER = ITEMS.register("radiation_scrubber",
            () -> new SurvivalInfoBlockItem(EscalationBlocks.RADIATION_SCRUBBER.get(), new Item.Properties(),
                    "Mid Game Utility", "Requires iron multiblock frame to function."));
    public static final DeferredItem<Item> LOCKED_VAULT_DOOR = ITEMS.register("locked_vault_door",
            () -> new SurvivalInfoBlockItem(EscalationBlocks.LOCKED_VAULT_DOOR.get(), new Item.Properties(),
                    "Mid Game Security", "Requires keycard access control."));
    public static final DeferredItem<Item> SECURITY_TERMINAL = ITEMS.register("security_terminal",
            () -> new SurvivalInfoBlockItem(EscalationBlocks.SECURITY_TERMINAL.get(), new Item.Properties(),
                    "Mid Game Security", "Adjusts nearby vault clearance levels."));
    public static final DeferredItem<Item> MISSILE_LAUNCHER = ITEMS.register("missile_launcher",
            () -> new SurvivalInfoBlockItem(EscalationBlocks.MISSILE_LAUNCHER.get(), new Item.Properties(),
                    "Late Game Warfare", "High fuel and warhead cost. Launch has cooldown."));
    public static final DeferredItem<Item> NUCLEAR_REACTOR = ITEMS.register("nuclear_reactor",
            () -> new SurvivalInfoBlockItem(EscalationBlocks.NUCLEAR_REACTOR.get(), new Item.Properties(),
                    "Late Game Reactor", "Can melt down if not cooled and monitored."));
    /**
     * The field WARNING_SIREN here pairs with EscalationBlocks.SIREN, whose registry ID is also
     * warning_siren.
     */
    public static final DeferredItem<Item> WARNING_SIREN = ITEMS.register("warning_siren",
            () -> new BlockItem(EscalationBlocks.SIREN.get(), new Item.Properties()));
    public static final DeferredItem<Item> COOLANT_INJECTOR = ITEMS.register("coolant_injector",
            () -> new SurvivalInfoBlockItem(EscalationBlocks.COOLANT_INJECTOR.get(), new Item.Properties(),
                    "Mid Game Support", "Passive reactor heat reduction."));
    public static final DeferredItem<Item> EMERGENCY_SHUTDOWN_CONSOLE = ITEMS.register("emergency_shutdown_console",
            () -> new SurvivalInfoBlockItem(EscalationBlocks.EMERGENCY_SHUTDOWN_CONSOLE.get(), new Item.Properties(),
                    "Late Game Safety", "Consumes coolant canister and applies shutdown cooldown."));

    /**
     * The gas blocks get ordinary block items, so they can be held and placed like any other
     * block.
     */
    public static final DeferredItem<Item> RIOT_GAS = ITEMS.register("riot_gas",
            () -> new BlockItem(EscalationBlocks.RIOT_GAS.get(), new Item.Properties()));
    public static final DeferredItem<Item> NERVE_GAS = ITEMS.register("nerve_gas",
            () -> new BlockItem(EscalationBlocks.NERVE_GAS.get(), new Item.Properties()));
    public static final DeferredItem<Item> FALLOUT_MIST = ITEMS.register("fallout_mist",
            () -> new BlockItem(EscalationBlocks.FALLOUT_MIST.get(), new Item.Properties()));

    /**
     * A KeycardItem whose stacksTo(1) keeps each card in its own slot.
     */
    public static final DeferredItem<Item> BLACKSITE_KEYCARD = ITEMS.register("blacksite_keycard",
            () -> new KeycardItem(new Item.Properties().stacksTo(1)));
    /**
     * registerSimpleItem builds a plain Item with the given properties, so these entries need no
     * custom class. Stack limits are 1 for schematics, 16 for reactor components and fuel cells,
     * and 32 for filter cartridges.
     */
    public static final DeferredItem<Item> MILITARY_SCHEMATICS = ITEMS.registerSimpleItem("military_schematics",
            new Item.Properties().stacksTo(1));
    public static final DeferredItem<Item> REACTOR_COMPONENT = ITEMS.registerSimpleItem("reactor_component",
            new Item.Properties().stacksTo(16));
    public static final DeferredItem<Item> ROCKET_FUEL_CELL = ITEMS.registerSimpleItem("rocket_fuel_cell",
            new Item.Properties().stacksTo(16));
    /**
     * durability(480) lets the mask take 480 points of damage before it breaks, and stacksTo(1)
     * keeps each mask in its own slot.
     */
    public static final DeferredItem<Item> GAS_MASK = ITEMS.register("gas_mask",
            () -> new GasMaskItem(new Item.Properties().durability(480).stacksTo(1)));
    public static final DeferredItem<Item> FILTER_CARTRIDGE = ITEMS.registerSimpleItem("filter_cartridge",
            new Item.Properties().stacksTo(32));

    /**
     * All four warheads share WarheadItem and a stack limit of 8; only the WarheadType passed to
     * the constructor tells them apart.
     */
    public static final DeferredItem<Item> WARHEAD_CONVENTIONAL = ITEMS.register("warhead_conventional",
            () -> new WarheadItem(WarheadItem.WarheadType.CONVENTIONAL, new Item.Properties().stacksTo(8)));
    public static final DeferredItem<Item> WARHEAD_INCENDIARY = ITEMS.register("warhead_incendiary",
            () -> new WarheadItem(WarheadItem.WarheadType.INCENDIARY, new Item.Properties().stacksTo(8)));
    public static final DeferredItem<Item> WARHEAD_CHEMICAL = ITEMS.register("warhead_chemical",
            () -> new WarheadItem(WarheadItem.WarheadType.CHEMICAL, new Item.Properties().stacksTo(8)));
    public static final DeferredItem<Item> WARHEAD_DIRTY_BOMB = ITEMS.register("warhead_dirty_bomb",
            () -> new WarheadItem(WarheadItem.WarheadType.DIRTY_BOMB, new Item.Properties().stacksTo(8)));

    private EscalationItems() {
    }
}
