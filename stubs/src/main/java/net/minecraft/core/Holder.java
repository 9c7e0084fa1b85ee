// Stand-in for the game's Holder (see README, "The stand-in host"): a value, with its id when it has one.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T value();

    default boolean is(ResourceLocation id) {
        return false;
    }

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    record Reference<T>(ResourceLocation id, T value) implements Holder<T> {
        @Override
        public boolean is(ResourceLocation other) {
            return id.equals(other);
        }
    }
}
