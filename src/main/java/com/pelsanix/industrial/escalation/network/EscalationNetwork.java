/*
 * Registers four custom payloads with NeoForge and handles them. Three go from client to server
 * and change a missile launcher or a security terminal; one goes from server to client and updates
 * the client's hazard visuals. Each server handler first drops packets whose sender is not a
 * ServerPlayer. It then defers the rest to the main thread with enqueueWork, where it looks up the
 * block entity at the sent position and checks the player's access before changing anything. The
 * client handler only forwards the three received values to EscalationHazardState.update.
 */
package com.pelsanix.industrial.escalation.network;

import com.pelsanix.industrial.escalation.blockentity.MissileLauncherBlockEntity;
import com.pelsanix.industrial.escalation.blockentity.SecurityTerminalBlockEntity;
import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.registry.EscalationItems;
import com.pelsanix.industrial.escalation.world.EscalationHazardState;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Subscribing on the mod bus is what makes register run when NeoForge fires its payload
 * registration event.
 */
@EventBusSubscriber(modid = "pelsanix_industrial", bus = EventBusSubscriber.Bus.MOD)
public final class EscalationNetwork {
    private EscalationNetwork() {
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // The registrar is versioned with this channel string, and optional() lets a peer that
        // lacks these payloads still connect.
        PayloadRegistrar registrar = event.registrar("pelsanix_escalation_1").optional();

        // Each TYPE must be paired with its own codec and handler. playToServer handlers run on
        // the server for packets a client sends; playToClient runs on the client.
        registrar.playToServer(
                SetMissileTargetPayload.TYPE,
                SetMissileTargetPayload.STREAM_CODEC,
                EscalationNetwork::handleSetMissileTarget
        ).playToServer(
                LaunchMissilePayload.TYPE,
                LaunchMissilePayload.STREAM_CODEC,
                EscalationNetwork::handleLaunchMissile
        ).playToServer(
                SetSecurityLevelPayload.TYPE,
                SetSecurityLevelPayload.STREAM_CODEC,
                EscalationNetwork::handleSetSecurityLevel
        ).playToClient(
                RadiationVisualSyncPayload.TYPE,
                RadiationVisualSyncPayload.STREAM_CODEC,
                EscalationNetwork::handleVisualSync
        );
    }

    /**
     * Stores a launcher target only if the launcher still exists, the player may use it, and the
     * clamped target lies within the configured range.
     */
    private static void handleSetMissileTarget(SetMissileTargetPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        // Level and block entity access must happen on the main server thread, not the network
        // thread the handler is called on.
        context.enqueueWork(() -> {
            // A missing or replaced block at that position, or a player without access, ends the
            // request silently with no message.
            if (!(player.level().getBlockEntity(payload.launcherPos()) instanceof MissileLauncherBlockEntity launcher)
                    || !launcher.canPlayerAccess(player)) {
                return;
            }

            // Clamp the requested target to the world border and build height.
            int x = Math.max(-29_999_984, Math.min(29_999_984, payload.targetX()));
            // getMaxBuildHeight is exclusive, hence the -1: with a height range of -64 to 320, a
            // requested y of 400 becomes 319.
            int y = Math.max(player.level().getMinBuildHeight(), Math.min(player.level().getMaxBuildHeight() - 1, payload.targetY()));
            int z = Math.max(-29_999_984, Math.min(29_999_984, payload.targetZ()));
            BlockPos target = new BlockPos(x, y, z);

            // Range is Manhattan distance from the launcher to the clamped target. A launcher at
            // 0,64,0 and a target at 100,64,50 give 150, which is rejected if the maximum is 128.
            if (launcher.getBlockPos().distManhattan(target) > EscalationConfig.MISSILE_MAX_RANGE.get()) {
                player.displayClientMessage(Component.literal("Target exceeds max range."), true);
                return;
            }

            launcher.setTarget(target);
            // The message shows the clamped coordinates, so the player sees any adjustment made to
            // what they sent.
            player.displayClientMessage(Component.literal("Missile target set to " + target.getX() + ", " + target.getY() + ", " + target.getZ()), true);
        });
    }

    /**
     * Fires the launcher on behalf of the player after the same lookup and access check as target
     * setting; all further launch rules are left to launch itself.
     */
    private static void handleLaunchMissile(LaunchMissilePayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        context.enqueueWork(() -> {
            if (!(player.level().getBlockEntity(payload.launcherPos()) instanceof MissileLauncherBlockEntity launcher)
                    || !launcher.canPlayerAccess(player)) {
                return;
            }

            launcher.launch(player);
        });
    }

    /**
     * Changing a terminal's level needs both terminal access and a blacksite keycard held in
     * either hand.
     */
    private static void handleSetSecurityLevel(SetSecurityLevelPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        context.enqueueWork(() -> {
            if (!(player.level().getBlockEntity(payload.terminalPos()) instanceof SecurityTerminalBlockEntity terminal)
                    || !terminal.canPlayerAccess(player)) {
                return;
            }

            boolean hasKeycard = player.getMainHandItem().is(EscalationItems.BLACKSITE_KEYCARD.get())
                    || player.getOffhandItem().is(EscalationItems.BLACKSITE_KEYCARD.get());
            if (!hasKeycard) {
                return;
            }

            terminal.setSecurityLevel(payload.securityLevel());
            // The message reads the level back from the terminal rather than the payload, so it
            // shows what setSecurityLevel actually stored.
            player.displayClientMessage(Component.literal("Terminal security level set to " + terminal.securityLevel()), true);
        });
    }

    /**
     * Has no player check because it runs on the client; the update is queued onto the client main
     * thread.
     */
    private static void handleVisualSync(RadiationVisualSyncPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> EscalationHazardState.update(payload.exposure(), payload.residual(), payload.corruptedChunk()));
    }
}
