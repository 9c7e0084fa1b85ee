// Stand-in for the game's SoundType (see README, "The stand-in host"): the sound sets the mod names; nothing mines here.
package net.minecraft.world.level.block;

public enum SoundType {
    METAL,
    NETHERITE_BLOCK
}
