// Stand-in for the game's Options (see README, "The stand-in host"): the option the mod reads.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
