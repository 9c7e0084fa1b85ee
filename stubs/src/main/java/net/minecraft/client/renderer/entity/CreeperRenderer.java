// Stand-in for the game's CreeperRenderer (see README, "The stand-in host").
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.monster.Creeper;

public class CreeperRenderer extends EntityRenderer<Creeper> {
    public CreeperRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
