// Stand-in for the game's Biome (see README, "The stand-in host"): a biome is known by its id alone here.
package net.minecraft.world.level.biome;

public final class Biome {
}
