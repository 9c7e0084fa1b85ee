// Stand-in for the game's MobEffectCategory (see README, "The stand-in host").
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
