/*
 * Client request to aim a launcher: the launcher's position plus raw target x, y and z as plain
 * ints. The codec does no range checking, so any int arrives unchanged and the server handler
 * clamps and range-checks it. The four codec entries follow the record's component order, which
 * the constructor reference relies on.
 */
package com.pelsanix.industrial.escalation.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SetMissileTargetPayload(BlockPos launcherPos, int targetX, int targetY, int targetZ) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SetMissileTargetPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("pelsanix_industrial", "set_missile_target")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, SetMissileTargetPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SetMissileTargetPayload::launcherPos,
            ByteBufCodecs.INT,
            SetMissileTargetPayload::targetX,
            ByteBufCodecs.INT,
            SetMissileTargetPayload::targetY,
            ByteBufCodecs.INT,
            SetMissileTargetPayload::targetZ,
            SetMissileTargetPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
