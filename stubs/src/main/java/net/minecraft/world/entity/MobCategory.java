// Stand-in for the game's MobCategory (see README, "The stand-in host").
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    MISC
}
