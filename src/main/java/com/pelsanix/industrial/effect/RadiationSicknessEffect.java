/*
 * Radiation sickness is a harmful effect that deals magic damage on a timer that speeds up with
 * amplifier, and the damage also grows with amplifier.
 */
package com.pelsanix.industrial.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class RadiationSicknessEffect extends MobEffect {
    public RadiationSicknessEffect() {
        super(MobEffectCategory.HARMFUL, 0x7CC14A);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // The interval shrinks by 4 ticks per level with a floor of 12: amplifier 0 gives 40,
        // amplifier 1 gives 36, and amplifier 7 or higher gives 12.
        int interval = Math.max(12, 40 - amplifier * 4);
        return duration % interval == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // Amplifier 0 deals 0.8 damage, amplifier 1 deals 1.3.
        livingEntity.hurt(livingEntity.damageSources().magic(), 0.8F + amplifier * 0.5F);
        // Returning true keeps the effect active after the tick.
        return true;
    }
}
