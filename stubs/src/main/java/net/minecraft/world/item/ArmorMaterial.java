// Stand-in for the game's ArmorMaterial (see README, "The stand-in host"): armour values are not modelled here.
package net.minecraft.world.item;

public record ArmorMaterial(String name) {
}
