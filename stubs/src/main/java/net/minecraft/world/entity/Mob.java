// Stand-in for the game's Mob (see README, "The stand-in host"): its only AI is to target the nearest survival player
// within 16 blocks.
package net.minecraft.world.entity;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private static final double TARGET_RANGE = 16.0D;

    protected int xpReward;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity getTarget() {
        return target;
    }

    @Override
    public void aiStep() {
        target = !(level() instanceof ServerLevel server) ? null : server.players().stream()
                .filter(player -> !player.getAbilities().instabuild && player.distanceToSqr(getX(), getY(), getZ()) <= TARGET_RANGE * TARGET_RANGE)
                .min(Comparator.comparingDouble(player -> player.distanceToSqr(getX(), getY(), getZ())))
                .orElse(null);
    }
}
