/*
 * A creeper whose only change in this class from the vanilla creeper is an experience reward of 12
 * on death.
 */
package com.pelsanix.industrial.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;

public class MutatedCreeper extends Creeper {
    public MutatedCreeper(EntityType<? extends Creeper> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 12;
    }
}
