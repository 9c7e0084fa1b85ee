// Stand-in for the game's Property (see README, "The stand-in host"): a named block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The possible values; the first is the default of a new state definition. */
    public abstract List<T> getPossibleValues();

    public T parse(String value) {
        return getPossibleValues().stream().filter(v -> v.toString().equals(value)).findFirst().orElse(null);
    }
}
