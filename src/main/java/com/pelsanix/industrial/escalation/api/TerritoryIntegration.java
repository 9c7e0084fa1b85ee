/*
 * Contract for an external territory or faction system: whether an actor may affect a chunk,
 * whether a position is exempt from radiation, and whether a siege window is open between given
 * hours.
 */
package com.pelsanix.industrial.escalation.api;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

/**
 * Territory/faction integration API.
 */
public interface TerritoryIntegration
{
    boolean isChunkProtected(ServerLevel level, ChunkPos chunkPos, ServerPlayer actor);

    boolean isRadiationImmuneZone(ServerLevel level, BlockPos pos);

    boolean isSiegeWindowOpen(ServerLevel level, long dayTime, int startHour, int endHour);
}
