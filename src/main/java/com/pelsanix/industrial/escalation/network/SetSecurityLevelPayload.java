/*
 * Client request to set a terminal's security level, carrying the terminal position and the
 * requested level as an int. The codec does not limit the value; the receiving handler requires a
 * keycard and access, and it reports whatever level the terminal ends up storing.
 */
package com.pelsanix.industrial.escalation.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SetSecurityLevelPayload(BlockPos terminalPos, int securityLevel) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SetSecurityLevelPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("pelsanix_industrial", "set_security_level")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, SetSecurityLevelPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SetSecurityLevelPayload::terminalPos,
            ByteBufCodecs.INT,
            SetSecurityLevelPayload::securityLevel,
            SetSecurityLevelPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
