/*
 * Immutable event carrying the server level, reactor position and current heat for a meltdown
 * warning. The common handler reads the level and position to warn players of that level within
 * 180 blocks.
 */
package com.pelsanix.industrial.escalation.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.Event;

public class ReactorMeltdownWarningEvent extends Event {
    private final ServerLevel level;
    private final BlockPos reactorPos;
    private final int currentHeat;

    public ReactorMeltdownWarningEvent(ServerLevel level, BlockPos reactorPos, int currentHeat) {
        this.level = level;
        this.reactorPos = reactorPos;
        this.currentHeat = currentHeat;
    }

    public ServerLevel level() {
        return level;
    }

    public BlockPos reactorPos() {
        return reactorPos;
    }

    public int currentHeat() {
        return currentHeat;
    }
}
