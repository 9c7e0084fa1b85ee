// Stand-in for the game's InteractionHand (see README, "The stand-in host").
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
