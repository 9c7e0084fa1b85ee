// Stand-in for NeoForge's FinalizeSpawnEvent (see README, "The stand-in host"): posted before a summoned mob is added.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public class FinalizeSpawnEvent extends Event {
    private final Mob entity;
    private final Level level;

    public FinalizeSpawnEvent(Mob entity, Level level) {
        this.entity = entity;
        this.level = level;
    }

    /**
     * The mob. The game declares it as Mob; the mod is written for Java 21, where a handler may still test
     * {@code getEntity() instanceof Mob mob}, and on this Java 17 build that test compiles only against a generic
     * return, which infers Mob wherever a Mob is needed.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T getEntity() {
        return (T) entity;
    }

    public Level getLevel() {
        return level;
    }
}
