/*
 * Client request to fire a launcher, carrying only that launcher's block position. TYPE names the
 * packet under the mod namespace, and STREAM_CODEC writes and reads the single BlockPos. type()
 * returns TYPE, which lets the handler registered for that type receive the packet.
 */
package com.pelsanix.industrial.escalation.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record LaunchMissilePayload(BlockPos launcherPos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<LaunchMissilePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("pelsanix_industrial", "launch_missile")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, LaunchMissilePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            LaunchMissilePayload::launcherPos,
            LaunchMissilePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
