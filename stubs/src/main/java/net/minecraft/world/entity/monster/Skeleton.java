// Stand-in for the game's Skeleton (see README, "The stand-in host"): every 40 ticks it shoots its target; the arrow
// from getArrow hits at once for its base damage and sets the target burning for 5 s when it burns.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Skeleton extends Mob {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    protected AbstractArrow getArrow(ItemStack arrowStack, float damageModifier, @Nullable ItemStack weapon) {
        AbstractArrow arrow = new AbstractArrow(EntityType.ARROW, level());
        arrow.setBaseDamage(damageModifier * 2.0D);
        return arrow;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        LivingEntity target = getTarget();
        if (target != null && tickCount % 40 == 0) {
            AbstractArrow arrow = getArrow(new ItemStack(Items.ARROW), 2.0F, null);
            target.hurt(damageSources().arrow(arrow, this), (float) arrow.getBaseDamage());
            if (arrow.isOnFire()) {
                target.igniteForSeconds(5.0F);
            }
        }
    }
}
