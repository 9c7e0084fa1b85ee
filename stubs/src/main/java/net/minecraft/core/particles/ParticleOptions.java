// Stand-in for the game's ParticleOptions (see README, "The stand-in host"): a particle type by id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public record ParticleOptions(ResourceLocation id) {
}
