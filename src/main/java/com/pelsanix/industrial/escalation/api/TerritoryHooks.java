/*
 * Holds the one TerritoryIntegration that escalation systems query. Until something registers, a
 * built-in fallback is used: it protects no chunks, grants no radiation immunity and works out
 * siege windows from world time alone. register swaps the active implementation, and integration()
 * returns whichever one is current. The AtomicReference lets registration and lookups run on
 * different threads without extra locking.
 */
package com.pelsanix.industrial.escalation.api;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

/**
 * External system integration facade used by escalation systems.
 */
public final class TerritoryHooks
{
    /**
     * Fallback used until an integration registers, and again whenever null is registered.
     */
    private static final TerritoryIntegration NOOP = new TerritoryIntegration()
    {
        @Override
        public boolean isChunkProtected(ServerLevel level, ChunkPos chunkPos, ServerPlayer actor)
        {
            return false;
        }

        @Override
        public boolean isRadiationImmuneZone(ServerLevel level, BlockPos pos)
        {
            return false;
        }

        @Override
        public boolean isSiegeWindowOpen(ServerLevel level, long dayTime, int startHour, int endHour)
        {
            // World time counts 1000 ticks per hour, so 13500 gives hour 13 and 25000 gives hour 1
            // after the modulo.
            int hour = (int) ((dayTime / 1000L) % 24L);
            if (startHour <= endHour)
            {
                return hour >= startHour && hour <= endHour;
            }
            // The window wraps past midnight here: start 22 and end 4 accept hours 22 and 23, then
            // 0 through 4.
            return hour >= startHour || hour <= endHour;
        }
    };

    private static final AtomicReference<TerritoryIntegration> ACTIVE = new AtomicReference<>(NOOP);

    private TerritoryHooks()
    {
    }

    public static void register(TerritoryIntegration integration)
    {
        // Registering null restores the fallback, so integration() never hands out null.
        ACTIVE.set(integration == null ? NOOP : integration);
    }

    public static TerritoryIntegration integration()
    {
        return ACTIVE.get();
    }
}
