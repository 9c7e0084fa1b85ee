/*
 * Keeps per-chunk radiation in ChunkRadiationSavedData and turns it into world and player effects.
 * On each configured interval, tickSpread takes a budgeted sample of contaminated chunks and
 * decays each one. It then pushes part of the value into unprotected neighbours, marks chunks
 * corrupted at the high threshold and destroys crops above the medium threshold.
 * tickPlayerExposure adds the player's chunk level to a residual kept in persistent data, applies
 * effects by threshold and feeds RadiationData. Client levels read as zero radiation and never
 * corrupted.
 */
package com.pelsanix.industrial.escalation.world;

import com.pelsanix.industrial.escalation.api.TerritoryHooks;
import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.data.ChunkRadiationSavedData;
import com.pelsanix.industrial.util.RadiationData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class RadiationManager {
    /**
     * Persistent-data key for residual radiation, which lingers after the player leaves a hot
     * chunk.
     */
    private static final String RESIDUAL_RADIATION_TAG = "pelsanix_escalation_residual_rads";

    private RadiationManager() {
    }

    /**
     * Only server levels carry the saved data, so on a client level this returns 0.
     */
    public static float getChunkRadiation(Level level, ChunkPos chunkPos) {
        if (level instanceof ServerLevel serverLevel) {
            return ChunkRadiationSavedData.get(serverLevel).getRadiation(chunkPos);
        }
        return 0.0f;
    }

    public static boolean isCorrupted(Level level, ChunkPos chunkPos) {
        if (level instanceof ServerLevel serverLevel) {
            return ChunkRadiationSavedData.get(serverLevel).isCorrupted(chunkPos.toLong());
        }
        return false;
    }

    /**
     * Zero amounts return before the saved data is looked up.
     */
    public static void addRadiation(ServerLevel level, ChunkPos chunkPos, float amount) {
        if (amount == 0f) {
            return;
        }
        ChunkRadiationSavedData.get(level).addRadiation(chunkPos.toLong(), amount);
    }

    public static void cleanseRadiation(ServerLevel level, ChunkPos chunkPos, float amount) {
        ChunkRadiationSavedData.get(level).cleanseRadiation(chunkPos.toLong(), amount);
    }

    public static void tickSpread(ServerLevel level) {
        int interval = EscalationConfig.RADIATION_SPREAD_INTERVAL_TICKS.get();
        // A non-positive interval disables spreading, which also avoids a modulo by zero.
        if (interval <= 0 || level.getGameTime() % interval != 0L) {
            return;
        }
        ChunkRadiationSavedData data = ChunkRadiationSavedData.get(level);
        List<Long> sample = data.contaminatedRegionSample(EscalationConfig.RADIATION_REGION_BUDGET.get());
        float spreadFactor = EscalationConfig.RADIATION_SPREAD_FACTOR.get().floatValue();
        float cycleDecay = EscalationConfig.RADIATION_DECAY_PER_CYCLE.get().floatValue();

        for (long packed : sample) {
            float source = data.getRadiation(packed);
            // Chunks at 0.01 or below are zeroed and skipped instead of being decayed further.
            if (source <= 0.01f) {
                data.setRadiation(packed, 0f);
                continue;
            }
            ChunkPos chunk = new ChunkPos(packed);
            // Example: source 10, decay 1 and factor 0.2 give reduced 9, spread 1.8 and a share of
            // 0.45. The source keeps 9 - 1.8 = 7.2.
            float reduced = Math.max(0f, source - cycleDecay);
            float spread = reduced * spreadFactor;
            // Spread is split evenly across the four horizontal neighbours.
            float share = spread / 4f;
            // If a quarter is 0.01 or less, nothing spreads and the chunk keeps the whole decayed
            // value.
            if (share > 0.01f) {
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    ChunkPos neighbor = new ChunkPos(chunk.x + direction.getStepX(), chunk.z + direction.getStepZ());
                    // Immunity is tested at the neighbour's middle block at y 70. A skipped share
                    // is still deducted from the source below, so it is lost rather than kept.
                    if (TerritoryHooks.integration().isRadiationImmuneZone(level, neighbor.getMiddleBlockPosition(70))) {
                        continue;
                    }
                    data.addRadiation(neighbor.toLong(), share);
                }
                reduced = Math.max(0f, reduced - spread);
            }

            // This pass only ever sets the corrupted flag; it never clears it.
            data.setRadiation(packed, reduced);
            if (reduced >= EscalationConfig.HIGH_RADIATION_THRESHOLD.get().floatValue()) {
                data.markCorrupted(packed, true);
            }
            applyMediumThresholdEffects(level, chunk, reduced);
        }
    }

    /**
     * Two random columns are sampled per chunk, and a crop on the surface block is destroyed
     * without drops.
     */
    private static void applyMediumThresholdEffects(ServerLevel level, ChunkPos chunk, float radiation) {
        if (radiation < EscalationConfig.MEDIUM_RADIATION_THRESHOLD.get().floatValue()) {
            return;
        }
        for (int i = 0; i < 2; i++) {
            int x = chunk.getMinBlockX() + level.random.nextInt(16);
            int z = chunk.getMinBlockZ() + level.random.nextInt(16);
            // The height is the first air block above the surface, so the surface block is below it.
            int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
            BlockPos pos = new BlockPos(x, y - 1, z);
            BlockState state = level.getBlockState(pos);
            if (state.getBlock() instanceof CropBlock || state.is(BlockTags.CROPS)) {
                level.destroyBlock(pos, false);
            }
        }
    }

    /**
     * In an immune zone the residual only decays and no effects or accumulation apply.
     */
    public static void tickPlayerExposure(ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        ChunkPos chunkPos = player.chunkPosition();
        float chunkRadiation = getChunkRadiation(level, chunkPos);
        // getFloat yields 0 for a missing key, so a new player starts with no residual.
        float residual = player.getPersistentData().getFloat(RESIDUAL_RADIATION_TAG);
        if (TerritoryHooks.integration().isRadiationImmuneZone(level, player.blockPosition())) {
            residual = Math.max(0f, residual - EscalationConfig.RADIATION_RESIDUAL_DECAY.get().floatValue());
            player.getPersistentData().putFloat(RESIDUAL_RADIATION_TAG, residual);
            return;
        }

        if (chunkRadiation >= EscalationConfig.LOW_RADIATION_THRESHOLD.get().floatValue()) {
            // In a hot chunk the residual rises to at least 35% of the chunk level but never
            // falls, so a chunk of 20 lifts a residual of 3 to 7.
            residual = Math.max(residual, chunkRadiation * 0.35f);
        } else {
            residual = Math.max(0f, residual - EscalationConfig.RADIATION_RESIDUAL_DECAY.get().floatValue());
        }

        // Both multipliers apply to the sum. For example, 20 + 7 with multipliers 1 and 1.5 gives
        // 40.5.
        float exposure = applyDamageMultiplier(chunkRadiation + residual);
        player.getPersistentData().putFloat(RESIDUAL_RADIATION_TAG, residual);

        // Thresholds stack, so reaching high also applies the low and medium effects. Each effect
        // lasts 120 ticks and is ambient and visible.
        if (exposure >= EscalationConfig.LOW_RADIATION_THRESHOLD.get().floatValue()) {
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 0, true, true));
        }
        if (exposure >= EscalationConfig.MEDIUM_RADIATION_THRESHOLD.get().floatValue()) {
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 120, 0, true, true));
            player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 120, 0, true, true));
        }
        if (exposure >= EscalationConfig.HIGH_RADIATION_THRESHOLD.get().floatValue()) {
            player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 120, 0, true, true));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 120, 0, true, true));
        }

        // Long-term radiation and mutation grow by 2% and 0.2% of exposure per call.
        RadiationData.addRadiation(player, exposure * 0.02f);
        RadiationData.addMutation(player, exposure * 0.002f);
    }

    /**
     * Scales linearly with chunk radiation and is not clamped to 1.
     */
    public static float mutationChanceForChunk(Level level, ChunkPos chunkPos) {
        float radiation = getChunkRadiation(level, chunkPos);
        return radiation * EscalationConfig.MUTATION_CHANCE_SCALAR.get().floatValue();
    }

    public static float residualRadiation(ServerPlayer player) {
        return player.getPersistentData().getFloat(RESIDUAL_RADIATION_TAG);
    }

    /**
     * Computes the same sum as tickPlayerExposure but reads the stored residual without updating
     * it.
     */
    public static float exposureForPlayer(ServerPlayer player) {
        return applyDamageMultiplier(getChunkRadiation(player.level(), player.chunkPosition()) + residualRadiation(player));
    }

    private static float applyDamageMultiplier(float exposure) {
        return exposure
            * EscalationConfig.RADIATION_DAMAGE_MULTIPLIER.get().floatValue()
            * EscalationConfig.GLOBAL_DAMAGE_MULTIPLIER.get().floatValue();
    }
}
