// Stand-in for NeoForge's FMLCommonSetupEvent (see README, "The stand-in host").
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
