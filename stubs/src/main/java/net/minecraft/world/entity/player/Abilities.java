// Stand-in for the game's Abilities (see README, "The stand-in host"): instabuild is creative mode.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
