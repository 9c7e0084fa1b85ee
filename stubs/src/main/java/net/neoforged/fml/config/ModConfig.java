// Stand-in for NeoForge's ModConfig (see README, "The stand-in host"): a registered config and when it loads.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec) {
    public enum Type {
        COMMON,
        SERVER
    }
}
