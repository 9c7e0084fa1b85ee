/*
 * Mod entry point that wires every registry, the server config and the event handlers at load
 * time. The constructor attaches each deferred register, covering both the base content and the
 * escalation content, to the mod event bus, so entries are created during the loader's
 * registration phase. It then binds the escalation server config spec, adds a common-setup
 * listener that only logs, and registers two event-handler instances on the global NeoForge bus
 * for in-game events.
 */
package com.pelsanix.industrial;

import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.event.EscalationCommonEvents;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;
import com.pelsanix.industrial.escalation.registry.EscalationBlocks;
import com.pelsanix.industrial.escalation.registry.EscalationItems;
import com.pelsanix.industrial.escalation.registry.EscalationMenus;
import com.pelsanix.industrial.escalation.registry.EscalationSounds;
import com.pelsanix.industrial.event.CommonEvents;
import com.pelsanix.industrial.registry.ModBlocks;
import com.pelsanix.industrial.registry.ModCreativeTabs;
import com.pelsanix.industrial.registry.ModEffects;
import com.pelsanix.industrial.registry.ModEntities;
import com.pelsanix.industrial.registry.ModItems;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(PelsanixIndustrialMod.MOD_ID)
public class PelsanixIndustrialMod {

    public static final String MOD_ID = "pelsanix_industrial";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The loader supplies the mod's own event bus and container; registries and lifecycle
     * listeners go on this bus, not on the global game bus.
     */
    public PelsanixIndustrialMod(IEventBus modBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        EscalationBlocks.BLOCKS.register(modBus);
        EscalationItems.ITEMS.register(modBus);
        EscalationBlockEntities.BLOCK_ENTITIES.register(modBus);
        EscalationMenus.MENUS.register(modBus);
        EscalationSounds.SOUNDS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        // A SERVER config is loaded per world on the logical server, so values such as the gas
        // damage switch and multipliers read elsewhere are only valid once a world is running.
        modContainer.registerConfig(ModConfig.Type.SERVER, EscalationConfig.SPEC);

        modBus.addListener(this::commonSetup);

        // Handlers registered here receive game events such as ticks and entity events, unlike the
        // mod bus used above.
        NeoForge.EVENT_BUS.register(new CommonEvents());
        NeoForge.EVENT_BUS.register(new EscalationCommonEvents());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Pelsanix Industrial common setup complete.");
    }
}
