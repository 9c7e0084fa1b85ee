// Stand-in for the game's DamageSource (see README, "The stand-in host"): the kind of damage, by name.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
