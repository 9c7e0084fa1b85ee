/*
 * Registers three sound events under the pelsanix_industrial namespace through a shared helper.
 */
package com.pelsanix.industrial.escalation.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EscalationSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "pelsanix_industrial");

    public static final DeferredHolder<SoundEvent, SoundEvent> WARNING_SIREN = register("warning_siren");
    public static final DeferredHolder<SoundEvent, SoundEvent> GEIGER_CLICK_LOW = register("geiger_click_low");
    public static final DeferredHolder<SoundEvent, SoundEvent> GEIGER_CLICK_HIGH = register("geiger_click_high");

    /**
     * Builds the ID from the same namespace and path as the register entry, so each event's
     * location equals its registry key. createVariableRangeEvent makes the hearing range follow
     * the volume the sound is played at, rather than using a fixed range.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String path) {
        var id = ResourceLocation.fromNamespaceAndPath("pelsanix_industrial", path);
        return SOUNDS.register(path, () -> SoundEvent.createVariableRangeEvent(id));
    }

    private EscalationSounds() {
    }
}
