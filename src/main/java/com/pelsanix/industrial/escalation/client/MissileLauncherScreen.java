/*
 * Client screen for a missile launcher. Three text fields take target coordinates, and Set Target
 * sends them as SetMissileTargetPayload. The launch button needs two presses, arming then
 * confirming, before LaunchMissilePayload is sent. The armed state and its countdown live only in
 * this screen and count down in containerTick; nothing is sent on arming. The fuel cost and
 * cooldown shown in the panel are read from EscalationConfig on each render.
 */
package com.pelsanix.industrial.escalation.client;

import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.menu.MissileLauncherMenu;
import com.pelsanix.industrial.escalation.network.LaunchMissilePayload;
import com.pelsanix.industrial.escalation.network.SetMissileTargetPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class MissileLauncherScreen extends AbstractContainerScreen<MissileLauncherMenu> {
	private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("pelsanix_industrial",
		"textures/gui/missile_launcher_panel.png");

	private EditBox targetX;
	private EditBox targetY;
	private EditBox targetZ;
	private Button launchButton;
	/**
	 * Status line drawn under the buttons; each action replaces it with its outcome.
	 */
	private Component status = Component.literal("Set target and arm launcher.");
	/**
	 * armed and armTimer together form the two-press confirmation, and armTimer counts the
	 * container ticks left before the arm lapses.
	 */
	private boolean armed;
	private int armTimer;

	public MissileLauncherScreen(MissileLauncherMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.imageWidth = 196;
		this.imageHeight = 172;
	}

	@Override
	protected void init() {
		super.init();
		int left = this.leftPos;
		int top = this.topPos;

		// Widgets are placed relative to leftPos and topPos, which super.init has just computed
		// from imageWidth and imageHeight, so it must run first.
		targetX = addRenderableWidget(new EditBox(this.font, left + 24, top + 34, 48, 18, Component.literal("X")));
		targetY = addRenderableWidget(new EditBox(this.font, left + 78, top + 34, 48, 18, Component.literal("Y")));
		targetZ = addRenderableWidget(new EditBox(this.font, left + 132, top + 34, 48, 18, Component.literal("Z")));

		addRenderableWidget(Button.builder(Component.literal("Set Target"), button -> sendTarget())
			.pos(left + 24, top + 60)
			.size(74, 20)
			.build());

		launchButton = addRenderableWidget(Button.builder(Component.literal("Arm Launch"), button -> handleLaunch())
			.pos(left + 104, top + 60)
			.size(76, 20)
			.build());

		setInitialFocus(targetX);
	}

	// An armed launch falls back to disarmed once the timer runs out.
	@Override
	public void containerTick() {
		super.containerTick();
		// The armTimer > 0 check keeps the count from going negative. With 60 set on arming, the
		// arm lapses after 60 container ticks unless confirmed.
		if (armed && armTimer > 0) {
			armTimer--;
			if (armTimer == 0) {
				armed = false;
				launchButton.setMessage(Component.literal("Arm Launch"));
				status = Component.literal("Launch arm timeout.");
			}
		}
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		guiGraphics.blit(GUI_TEXTURE, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		renderTooltip(guiGraphics, mouseX, mouseY);

		guiGraphics.drawString(font, status, leftPos + 24, topPos + 90, 0xA7FF9D, false);
		guiGraphics.drawString(font, Component.literal("Fuel Cost: " + EscalationConfig.MISSILE_FUEL_COST.get() + " + tax"),
			leftPos + 24, topPos + 104, 0xE1C472, false);
		guiGraphics.drawString(font, Component.literal("Cooldown: " + EscalationConfig.MISSILE_LAUNCH_COOLDOWN_TICKS.get() + " ticks"),
			leftPos + 24, topPos + 116, 0xE1C472, false);
		guiGraphics.drawString(font, Component.literal("Risk: blast + fallout"),
			leftPos + 24, topPos + 128, 0xD98A8A, false);
		guiGraphics.drawString(font, Component.literal("Warning: protected chunks may block impact."),
			leftPos + 24, topPos + 140, 0xD98A8A, false);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Coordinates here are relative to the panel's corner, unlike the absolute ones used in
		// render.
		guiGraphics.drawString(font, title, 10, 8, 0xE2E2E2, false);
		guiGraphics.drawString(font, Component.literal("Target Coordinates"), 24, 22, 0x8FB596, false);
	}

	private void sendTarget() {
		try {
			// All three fields must parse as integers after trimming spaces, or nothing is sent.
			// One bad field, such as an empty Y, shows the invalid message. The launcher position
			// from the menu travels with the coordinates.
			int x = Integer.parseInt(targetX.getValue().trim());
			int y = Integer.parseInt(targetY.getValue().trim());
			int z = Integer.parseInt(targetZ.getValue().trim());
			PacketDistributor.sendToServer(new SetMissileTargetPayload(menu.launcherPos(), x, y, z));
			status = Component.literal("Target updated.");
		} catch (NumberFormatException ignored) {
			status = Component.literal("Invalid target coordinates.");
		}
	}

	private void handleLaunch() {
		// The first press only arms and relabels the button. A second press before the timer runs
		// out sends the launch and resets to the disarmed state. The status then reports only that
		// the packet was sent, not the server's result.
		if (!armed) {
			armed = true;
			armTimer = 60;
			launchButton.setMessage(Component.literal("Confirm Launch"));
			status = Component.literal("Launch armed. Press again to confirm.");
			return;
		}

		PacketDistributor.sendToServer(new LaunchMissilePayload(menu.launcherPos()));
		armed = false;
		armTimer = 0;
		launchButton.setMessage(Component.literal("Arm Launch"));
		status = Component.literal("Launch signal sent.");
	}
}
