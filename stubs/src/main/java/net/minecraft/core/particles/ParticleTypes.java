// Stand-in for the game's ParticleTypes (see README, "The stand-in host"): the particle the mod names.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final ParticleOptions ASH = new ParticleOptions(ResourceLocation.withDefaultNamespace("ash"));

    private ParticleTypes() {
    }
}
