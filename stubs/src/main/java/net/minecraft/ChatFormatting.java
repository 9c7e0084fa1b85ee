// Stand-in for the game's ChatFormatting (see README, "The stand-in host"): the colours the mod names.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY,
    GRAY,
    GREEN,
    AQUA,
    RED,
    YELLOW,
    GOLD
}
