/*
 * Client-side effects driven by EscalationHazardState. Exposure tints the fog green, and a
 * corrupted chunk or high exposure draws a green wash after the hotbar layer. A hazmat helmet or
 * gas mask adds a full-screen overlay texture, and exposure of 12 or more spawns ash around the
 * player. Each handler reads the shared state on its own each frame or tick, and none of them
 * writes to it.
 */
package com.pelsanix.industrial.escalation.client;

import com.pelsanix.industrial.escalation.registry.EscalationItems;
import com.pelsanix.industrial.escalation.world.EscalationHazardState;
import com.pelsanix.industrial.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "pelsanix_industrial", value = Dist.CLIENT)
public final class EscalationClientEvents {
	private static final ResourceLocation HAZMAT_OVERLAY = ResourceLocation.fromNamespaceAndPath("pelsanix_industrial",
		"textures/gui/hazmat_overlay.png");

	private EscalationClientEvents() {
	}

	@SubscribeEvent
	public static void onFogColor(ViewportEvent.ComputeFogColor event) {
		float exposure = EscalationHazardState.exposure();
		if (exposure < 16.0F) {
			return;
		}

		// Strength ramps from 0 at exposure 16 to its 0.45 cap at exposure 34. For example,
		// exposure 24 gives 0.2, so red keeps 92%, blue keeps 86%, and green keeps 95% plus 0.064,
		// capped at 1.
		float strength = Math.min(0.45F, (exposure - 16.0F) / 40.0F);
		event.setRed(event.getRed() * (1.0F - strength * 0.4F));
		event.setGreen(Math.min(1.0F, event.getGreen() * (1.0F - strength * 0.25F) + strength * 0.32F));
		event.setBlue(event.getBlue() * (1.0F - strength * 0.7F));
	}

	@SubscribeEvent
	public static void onGuiLayer(RenderGuiLayerEvent.Post event) {
		if (!event.getName().equals(VanillaGuiLayers.HOTBAR)) {
			return;
		}
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null || minecraft.options.hideGui) {
			return;
		}

		int width = event.getGuiGraphics().guiWidth();
		int height = event.getGuiGraphics().guiHeight();
		float exposure = EscalationHazardState.exposure();
		if (EscalationHazardState.corruptedChunk() || exposure >= 24.0F) {
			// Alpha is clamped to 30–110. A corrupted chunk at low exposure makes the added term
			// negative, and the clamp holds it at 30. Exposure 24 gives 38, and 60 or more gives
			// 110. The alpha is then shifted into the top byte of an ARGB colour.
			int alpha = 30 + (int) Math.min(80.0F, (exposure - 20.0F) * 2.0F);
			alpha = Math.max(30, Math.min(110, alpha));
			int color = (alpha << 24) | 0x3E5E1D;
			event.getGuiGraphics().fill(0, 0, width, height, color);
		}

		if (wearingProtection(minecraft.player)) {
			event.getGuiGraphics().blit(HAZMAT_OVERLAY, 0, 0, 0.0F, 0.0F, width, height, width, height);
		}
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null || minecraft.level == null || minecraft.isPaused()) {
			return;
		}

		float exposure = EscalationHazardState.exposure();
		if (exposure < 12.0F) {
			return;
		}

		// On each unpaused client tick there is an 18% chance of one ash particle. It is placed
		// within 1.1 blocks sideways and 0.7 vertically of the eyes and drifts slowly upward.
		if (minecraft.level.random.nextFloat() < 0.18F) {
			double x = minecraft.player.getX() + (minecraft.level.random.nextDouble() - 0.5D) * 2.2D;
			double y = minecraft.player.getEyeY() + (minecraft.level.random.nextDouble() - 0.5D) * 1.4D;
			double z = minecraft.player.getZ() + (minecraft.level.random.nextDouble() - 0.5D) * 2.2D;
			minecraft.level.addParticle(ParticleTypes.ASH, x, y, z, 0.0D, 0.01D, 0.0D);
		}
	}

	private static boolean wearingProtection(Player player) {
		// Only the head slot is checked, so other hazmat pieces do not trigger the overlay.
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.HAZMAT_HELMET.get())
			|| player.getItemBySlot(EquipmentSlot.HEAD).is(EscalationItems.GAS_MASK.get());
	}
}
