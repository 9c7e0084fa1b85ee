/*
 * Keeps a player's radiation exposure and mutation level as floats in the player's persistent
 * data. Added exposure raises both a lifetime total and a recent value, but only the recent value
 * decays. Missing keys read as zero.
 */
package com.pelsanix.industrial.util;

import net.minecraft.world.entity.player.Player;

public final class RadiationData {
    private static final String TOTAL_RADS = "pelsanix_total_rads";
    private static final String RECENT_RADS = "pelsanix_recent_rads";
    private static final String MUTATION = "pelsanix_mutation";

    private RadiationData() {
    }

    /**
     * Neither value is clamped here, unlike in addMutation.
     */
    public static void addRadiation(Player player, float amount) {
        player.getPersistentData().putFloat(TOTAL_RADS, getTotalRads(player) + amount);
        player.getPersistentData().putFloat(RECENT_RADS, getRecentRads(player) + amount);
    }

    public static float getTotalRads(Player player) {
        return player.getPersistentData().getFloat(TOTAL_RADS);
    }

    public static float getRecentRads(Player player) {
        return player.getPersistentData().getFloat(RECENT_RADS);
    }

    public static void decayRecentRads(Player player) {
        float value = getRecentRads(player);
        // Each call subtracts a fixed step with a floor of zero, so 1.0 becomes 0.92 and 0.05
        // becomes 0.
        player.getPersistentData().putFloat(RECENT_RADS, Math.max(0.0F, value - 0.08F));
    }

    public static float getMutationLevel(Player player) {
        return player.getPersistentData().getFloat(MUTATION);
    }

    public static void addMutation(Player player, float amount) {
        // Negative amounts lower the level but never below zero: 0.3 plus -0.5 stores 0.
        player.getPersistentData().putFloat(MUTATION, Math.max(0.0F, getMutationLevel(player) + amount));
    }
}
