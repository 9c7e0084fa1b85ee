/*
 * Client screen for the security terminal with three buttons. Each button sends
 * SetSecurityLevelPayload for the terminal's position with level 1, 2 or 3. The screen keeps no
 * level of its own. Its status line echoes the last button pressed, not a value read back from the
 * terminal.
 */
package com.pelsanix.industrial.escalation.client;

import com.pelsanix.industrial.escalation.menu.SecurityTerminalMenu;
import com.pelsanix.industrial.escalation.network.SetSecurityLevelPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SecurityTerminalScreen extends AbstractContainerScreen<SecurityTerminalMenu> {
	private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("pelsanix_industrial",
		"textures/gui/security_terminal_panel.png");

	/**
	 * Starts as an instruction and is replaced by a confirmation after each press.
	 */
	private Component status = Component.literal("Set nearby vault door security level.");

	public SecurityTerminalScreen(SecurityTerminalMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.imageWidth = 196;
		this.imageHeight = 166;
	}

	@Override
	protected void init() {
		super.init();
		int left = this.leftPos;
		int top = this.topPos;
		// Buttons are 46 wide at 52-pixel steps from offset 24, so the three end at 174 inside the
		// 196-wide panel.
		addRenderableWidget(Button.builder(Component.literal("Level 1"), button -> applyLevel(1))
			.pos(left + 24, top + 44)
			.size(46, 20)
			.build());
		addRenderableWidget(Button.builder(Component.literal("Level 2"), button -> applyLevel(2))
			.pos(left + 76, top + 44)
			.size(46, 20)
			.build());
		addRenderableWidget(Button.builder(Component.literal("Level 3"), button -> applyLevel(3))
			.pos(left + 128, top + 44)
			.size(46, 20)
			.build());
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		guiGraphics.blit(GUI_TEXTURE, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Coordinates here are relative to the panel's corner; those in render are absolute, which
		// is why they add leftPos and topPos.
		guiGraphics.drawString(font, title, 10, 8, 0xE2E2E2, false);
		guiGraphics.drawString(font, Component.literal("Blacksite Access Control"), 24, 24, 0x9ED7CA, false);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		renderTooltip(guiGraphics, mouseX, mouseY);

		guiGraphics.drawString(font, status, leftPos + 24, topPos + 76, 0xA7FF9D, false);
		guiGraphics.drawString(font, Component.literal("Access changes affect nearby vault doors."), leftPos + 24, topPos + 88, 0xD9C58A, false);
		guiGraphics.drawString(font, Component.literal("Use keycards to match selected level."), leftPos + 24, topPos + 100, 0xD9C58A, false);
	}

	private void applyLevel(int level) {
		// The status claims the level was set as soon as the packet is queued, before the server
		// has applied anything.
		PacketDistributor.sendToServer(new SetSecurityLevelPayload(menu.terminalPos(), level));
		status = Component.literal("Security level set to " + level + ".");
	}
}
