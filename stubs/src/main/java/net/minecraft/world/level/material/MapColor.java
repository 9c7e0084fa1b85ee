// Stand-in for the game's MapColor (see README, "The stand-in host"): the colours the mod names; maps aren't drawn here.
package net.minecraft.world.level.material;

public enum MapColor {
    STONE,
    METAL,
    COLOR_LIGHT_GRAY,
    COLOR_GRAY,
    COLOR_BLACK,
    COLOR_RED,
    COLOR_ORANGE,
    COLOR_YELLOW,
    COLOR_GREEN,
    COLOR_CYAN
}
