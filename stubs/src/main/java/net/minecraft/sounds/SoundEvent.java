// Stand-in for the game's SoundEvent (see README, "The stand-in host"): a sound by id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation getLocation) {
    public static SoundEvent createVariableRangeEvent(ResourceLocation id) {
        return new SoundEvent(id);
    }
}
