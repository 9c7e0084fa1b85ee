/*
 * Holds one process-wide snapshot of hazard readings in static volatile fields that update writes
 * and the getters read.
 */
package com.pelsanix.industrial.escalation.world;

public final class EscalationHazardState {
    private static volatile float exposure;
    private static volatile float residual;
    private static volatile boolean corruptedChunk;

    private EscalationHazardState() {
    }

    /**
     * Negative exposure or residual is stored as zero. The three writes are separate, so a reader
     * may briefly see fields from two different calls.
     */
    public static void update(float exposureValue, float residualValue, boolean corrupted) {
        exposure = Math.max(0.0f, exposureValue);
        residual = Math.max(0.0f, residualValue);
        corruptedChunk = corrupted;
    }

    public static float exposure() {
        return exposure;
    }

    public static float residual() {
        return residual;
    }

    public static boolean corruptedChunk() {
        return corruptedChunk;
    }
}
