// Stand-in for the game's DataComponentType (see README, "The stand-in host"): names one kind of item stack data.
package net.minecraft.core.component;

import net.minecraft.resources.ResourceLocation;

public record DataComponentType<T>(ResourceLocation id) {
}
