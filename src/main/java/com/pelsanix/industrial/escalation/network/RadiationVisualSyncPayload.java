/*
 * Server-to-client message with two float radiation readings and a corrupted-chunk flag for the
 * client's hazard visuals. The codec writes exposure, then residual, then the flag, and reads them
 * back in the same order into the record constructor. A field added later must be added to the
 * codec in matching order on both sides.
 */
package com.pelsanix.industrial.escalation.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RadiationVisualSyncPayload(float exposure, float residual, boolean corruptedChunk) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RadiationVisualSyncPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("pelsanix_industrial", "radiation_visual_sync")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, RadiationVisualSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT,
            RadiationVisualSyncPayload::exposure,
            ByteBufCodecs.FLOAT,
            RadiationVisualSyncPayload::residual,
            ByteBufCodecs.BOOL,
            RadiationVisualSyncPayload::corruptedChunk,
            RadiationVisualSyncPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
