// Stand-in for the game's SoundEvents (see README, "The stand-in host"): the vanilla sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = register("entity.firework_rocket.launch");
    /**
     * The game gets this reference from the sound registry; this stub builds it directly.
     */
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_HAT = new Holder.Reference<>(
            ResourceLocation.withDefaultNamespace("block.note_block.hat"), register("block.note_block.hat"));

    private SoundEvents() {
    }

    private static SoundEvent register(String path) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(path);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.createVariableRangeEvent(id));
    }
}
