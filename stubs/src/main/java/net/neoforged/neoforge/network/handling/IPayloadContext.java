// Stand-in for NeoForge's IPayloadContext (see README, "The stand-in host"): who a payload came to, and the main thread.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /** Runs the task on the main thread; everything here runs on it already. */
    default void enqueueWork(Runnable task) {
        task.run();
    }
}
