/*
 * Immutable event carrying the server level, reactor position and final heat of a meltdown. The
 * common handler reads the level and position to message players of that level within 280 blocks.
 */
package com.pelsanix.industrial.escalation.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.Event;

public class ReactorMeltdownEvent extends Event {
    private final ServerLevel level;
    private final BlockPos reactorPos;
    private final int finalHeat;

    public ReactorMeltdownEvent(ServerLevel level, BlockPos reactorPos, int finalHeat) {
        this.level = level;
        this.reactorPos = reactorPos;
        this.finalHeat = finalHeat;
    }

    public ServerLevel level() {
        return level;
    }

    public BlockPos reactorPos() {
        return reactorPos;
    }

    public int finalHeat() {
        return finalHeat;
    }
}
