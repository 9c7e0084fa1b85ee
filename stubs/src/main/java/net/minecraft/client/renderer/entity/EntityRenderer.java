// Stand-in for the game's EntityRenderer (see README, "The stand-in host"): nothing is rendered here; the console's
// entities command names each entity's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }
}
