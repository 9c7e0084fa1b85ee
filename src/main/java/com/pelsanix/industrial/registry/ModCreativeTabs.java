/*
 * Registers one creative tab that gathers this mod's gas blocks, tools and hazmat armour together
 * with the escalation content from EscalationItems. The tab exists only once TABS is attached to
 * the mod event bus. Its item list is read lazily, when the game builds the tab's contents, and by
 * then every item holder has been filled.
 */
package com.pelsanix.industrial.registry;

import com.pelsanix.industrial.escalation.registry.EscalationItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "pelsanix_industrial");

    /**
     * The title is a translation key, so a lang entry for itemGroup.pelsanix_industrial supplies
     * the visible name. The icon is a fresh Geiger counter stack, and withTabsBefore places this
     * tab after the vanilla combat tab.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.pelsanix_industrial"))
                    .icon(() -> ModItems.GEIGER_COUNTER.toStack())
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .displayItems((parameters, output) -> {
                        // Entries appear in the order they are accepted here: the mod's own items
                        // first, then the escalation items, then the rest. An item that is
                        // registered but not listed here does not show in this tab.
                        output.accept(ModItems.BLINDING_GAS.get());
                        output.accept(ModItems.PARALYTIC_GAS.get());
                        output.accept(ModItems.RADIATION_GAS.get());
                        output.accept(ModItems.CORROSIVE_GAS.get());
                        output.accept(ModItems.GEIGER_COUNTER.get());
                        output.accept(ModItems.COOLANT_CANISTER.get());
                        output.accept(ModItems.HAZMAT_HELMET.get());
                        output.accept(ModItems.HAZMAT_CHESTPLATE.get());
                        output.accept(ModItems.HAZMAT_LEGGINGS.get());
                        output.accept(ModItems.HAZMAT_BOOTS.get());

                        output.accept(EscalationItems.GAS_MASK.get());
                        output.accept(EscalationItems.FILTER_CARTRIDGE.get());
                        output.accept(EscalationItems.BLACKSITE_KEYCARD.get());
                        output.accept(EscalationItems.MILITARY_SCHEMATICS.get());
                        output.accept(EscalationItems.REACTOR_COMPONENT.get());
                        output.accept(EscalationItems.ROCKET_FUEL_CELL.get());
                        output.accept(EscalationItems.WARHEAD_CONVENTIONAL.get());
                        output.accept(EscalationItems.WARHEAD_INCENDIARY.get());
                        output.accept(EscalationItems.WARHEAD_CHEMICAL.get());
                        output.accept(EscalationItems.WARHEAD_DIRTY_BOMB.get());
                        output.accept(EscalationItems.RADIATION_SCRUBBER.get());

                        // This last group starts at the locked vault door. Each get() throws if
                        // its holder was never bound, so every entry must be registered in
                        // EscalationItems.
                        output.accept(EscalationItems.LOCKED_VAULT_DOOR.get());
                        output.accept(EscalationItems.SECURITY_TERMINAL.get());
                        output.accept(EscalationItems.MISSILE_LAUNCHER.get());
                        output.accept(EscalationItems.NUCLEAR_REACTOR.get());
                        output.accept(EscalationItems.WARNING_SIREN.get());
                        output.accept(EscalationItems.COOLANT_INJECTOR.get());
                        output.accept(EscalationItems.EMERGENCY_SHUTDOWN_CONSOLE.get());
                        output.accept(EscalationItems.RIOT_GAS.get());
                        output.accept(EscalationItems.NERVE_GAS.get());
                        output.accept(EscalationItems.FALLOUT_MIST.get());
                    })
                    .build());

    private ModCreativeTabs() {
    }
}
