/*
 * A skeleton variant that grants 10 experience and fires stronger burning arrows, raising the
 * damage modifier on every arrow and setting it alight for four seconds when on the server.
 */
package com.pelsanix.industrial.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MutatedSkeleton extends Skeleton {
    public MutatedSkeleton(EntityType<? extends Skeleton> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 10;
    }

    @Override
    protected AbstractArrow getArrow(ItemStack arrowStack, float damageModifier, @Nullable ItemStack weapon) {
        // Adds 0.5 to whatever damage modifier the caller passes, before the base skeleton builds
        // the arrow.
        AbstractArrow arrow = super.getArrow(arrowStack, damageModifier + 0.5F, weapon);
        if (this.level() instanceof ServerLevel) {
            arrow.igniteForSeconds(4.0F);
        }
        return arrow;
    }
}
