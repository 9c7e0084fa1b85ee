// Stand-in for the game's MobEffect (see README, "The stand-in host"): by default an effect does nothing while it lasts.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    /** Category and colour matter to the inventory screen and particles, neither of which is drawn here. */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    /** Returns false to end the effect. */
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        return true;
    }
}
