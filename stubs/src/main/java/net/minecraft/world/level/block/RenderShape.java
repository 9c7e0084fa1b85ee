// Stand-in for the game's RenderShape (see README, "The stand-in host").
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
