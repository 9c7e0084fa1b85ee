// Stand-in for the game's SkeletonRenderer (see README, "The stand-in host").
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Skeleton;

public class SkeletonRenderer extends EntityRenderer<Skeleton> {
    public SkeletonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
