// Stand-in for the game's EntityRendererProvider (see README, "The stand-in host"): makes a renderer at client start.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
    }
}
