/*
 * Registers the radiation sickness status effect as pelsanix_industrial:radiation_sickness, built
 * by RadiationSicknessEffect's no-argument constructor when effect registration runs.
 */
package com.pelsanix.industrial.registry;

import com.pelsanix.industrial.effect.RadiationSicknessEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "pelsanix_industrial");

    public static final DeferredHolder<MobEffect, MobEffect> RADIATION_SICKNESS =
            EFFECTS.register("radiation_sickness", RadiationSicknessEffect::new);

    /**
     * Private constructor; only the static registry fields are used.
     */
    private ModEffects() {
    }
}
