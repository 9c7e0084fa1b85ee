/*
 * A zombie variant that grants 8 experience and, every 40 ticks on the server, inflicts 80 ticks
 * of level-0 radiation sickness on its current target, with no distance check.
 */
package com.pelsanix.industrial.entity;

import com.pelsanix.industrial.registry.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class MutatedZombie extends Zombie {
    public MutatedZombie(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 8;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Because the 80-tick duration outlasts the 40-tick interval, a target stays sick as long
        // as the zombie keeps targeting it.
        if (!this.level().isClientSide && this.tickCount % 40 == 0 && this.getTarget() != null) {
            this.getTarget().addEffect(new MobEffectInstance(ModEffects.RADIATION_SICKNESS, 80, 0));
        }
    }
}
