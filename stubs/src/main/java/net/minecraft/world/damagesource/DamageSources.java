// Stand-in for the game's DamageSources (see README, "The stand-in host"): the kinds of damage dealt here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource magic() {
        return new DamageSource("magic");
    }

    public DamageSource explosion(Entity source, Entity attacker) {
        return new DamageSource("explosion");
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource("arrow");
    }
}
