// Stand-in for the game's Attribute (see README, "The stand-in host"): a named value with a default.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {
}
