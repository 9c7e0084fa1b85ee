// Stand-in for the game's SoundSource (see README, "The stand-in host").
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    PLAYERS
}
