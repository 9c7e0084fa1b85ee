// Stand-in for the game's PushReaction (see README, "The stand-in host"): there are no pistons here.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL,
    DESTROY
}
