/*
 * Binds the missile launcher and security terminal menu types to their screens on the client mod
 * bus, so opening either menu shows its matching screen.
 */
package com.pelsanix.industrial.escalation.client;

import com.pelsanix.industrial.escalation.registry.EscalationMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "pelsanix_industrial", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class EscalationClientModEvents {
	private EscalationClientModEvents() {
	}

	@SubscribeEvent
	public static void registerMenus(RegisterMenuScreensEvent event) {
		event.register(EscalationMenus.MISSILE_LAUNCHER.get(), MissileLauncherScreen::new);
		event.register(EscalationMenus.SECURITY_TERMINAL.get(), SecurityTerminalScreen::new);
	}
}
