// Stand-in for the game's HolderLookup (see README, "The stand-in host"): the registries handed to saving code.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider EMPTY = new Provider() {
        };
    }
}
