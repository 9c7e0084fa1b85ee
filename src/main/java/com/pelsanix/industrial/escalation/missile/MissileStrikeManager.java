/*
 * Stateless static handler for missile launches on the server. launch runs a fixed chain of checks
 * and returns false at the first one that fails: feature switch, range, siege window, chunk
 * protection, nearby players, loaded chunk. Only after all of them pass does performImpact pick
 * effects by warhead type: explosions at the surface above the target, random fire, gas blocks
 * passed to AdvancedGasManager, and chunk radiation through RadiationManager, all scaled by config
 * values.
 */
package com.pelsanix.industrial.escalation.missile;

import com.pelsanix.industrial.escalation.api.TerritoryHooks;
import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.gas.AdvancedGasManager;
import com.pelsanix.industrial.escalation.item.WarheadItem;
import com.pelsanix.industrial.escalation.registry.EscalationBlocks;
import com.pelsanix.industrial.escalation.world.RadiationManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class MissileStrikeManager {
    private MissileStrikeManager() {
    }

    public static boolean launch(ServerLevel level, BlockPos launcherPos, BlockPos targetPos, WarheadItem.WarheadType warheadType, ServerPlayer player) {
        if (!EscalationConfig.MISSILES_ENABLED.get()) {
            return false;
        }

        int maxRange = EscalationConfig.MISSILE_MAX_RANGE.get();
        // Manhattan distance also counts Y: a launcher at (0, 64, 0) and a target at (100, 70, 50)
        // give 100 + 6 + 50 = 156, which fails against a max range of 150.
        if (launcherPos.distManhattan(targetPos) > maxRange) {
            return false;
        }

        long dayTime = level.getDayTime();
        // The territory integration decides, from the day time and the configured hours, whether a
        // siege window is open. When siege windows are off, this check is skipped.
        if (EscalationConfig.SIEGE_WINDOWS_ENABLED.get() && !TerritoryHooks.integration().isSiegeWindowOpen(level, dayTime, EscalationConfig.SIEGE_WINDOW_START_HOUR.get(), EscalationConfig.SIEGE_WINDOW_END_HOUR.get())) {
            return false;
        }

        ChunkPos impactChunk = new ChunkPos(targetPos);
        if (EscalationConfig.RESPECT_PROTECTED_CHUNKS.get() && TerritoryHooks.integration().isChunkProtected(level, impactChunk, player)) {
            return false;
        }

        // With destructive PvP off, any player within 72 blocks of the target blocks the launch,
        // and that includes the player who fired.
        if (!EscalationConfig.PVP_DESTRUCTIVE_ENABLED.get() && hasNearbyPlayers(level, targetPos, 72.0D)) {
            return false;
        }

        if (!level.hasChunk(impactChunk.x, impactChunk.z)) {
            return false;
        }

        // With explosions disabled the launch still counts as successful, but nothing is hit.
        if (!EscalationConfig.MISSILE_EXPLOSIONS_ENABLED.get()) {
            return true;
        }

        performImpact(level, targetPos, warheadType);
        return true;
    }

    private static void performImpact(ServerLevel level, BlockPos targetPos, WarheadItem.WarheadType type) {
        // Example: explosion power 4.0 with multipliers 1.5 and 1.0 gives basePower 6.0. The
        // incendiary blast is then max(2, 4.0) = 4.0, and the dirty bomb blast is max(3, 4.5) =
        // 4.5.
        float damageScale = (float) (EscalationConfig.MISSILE_DAMAGE_MULTIPLIER.get() * EscalationConfig.GLOBAL_DAMAGE_MULTIPLIER.get());
        float basePower = EscalationConfig.MISSILE_EXPLOSION_POWER.get().floatValue() * damageScale;
        // The target's Y is ignored. WORLD_SURFACE gives the position just above the highest
        // non-air block in that column, so every strike lands on top of whatever is there.
        BlockPos surface = new BlockPos(targetPos.getX(), level.getHeight(Heightmap.Types.WORLD_SURFACE, targetPos.getX(), targetPos.getZ()), targetPos.getZ());

        switch (type) {
            case CONVENTIONAL -> level.explode(null, surface.getX() + 0.5D, surface.getY() + 0.5D, surface.getZ() + 0.5D, basePower, Level.ExplosionInteraction.BLOCK);
            case INCENDIARY -> {
                level.explode(null, surface.getX() + 0.5D, surface.getY() + 0.5D, surface.getZ() + 0.5D, Math.max(2.0F, basePower - 2.0F), Level.ExplosionInteraction.BLOCK);
                igniteArea(level, surface, 6);
            }
            case CHEMICAL -> spreadChemical(level, surface, EscalationBlocks.NERVE_GAS.get().defaultBlockState(), 28);
            case DIRTY_BOMB -> {
                level.explode(null, surface.getX() + 0.5D, surface.getY() + 0.5D, surface.getZ() + 0.5D, Math.max(3.0F, basePower - 1.5F), Level.ExplosionInteraction.BLOCK);
                // This runs after the explosion, so cells the blast cleared to air can take
                // fallout mist.
                spreadChemical(level, surface, EscalationBlocks.FALLOUT_MIST.get().defaultBlockState(), 40);
                float spike = EscalationConfig.DIRTY_BOMB_RADIATION_SPIKE.get().floatValue();
                ChunkPos center = new ChunkPos(surface);
                // Radiation falls off with chunk distance from the impact chunk.
                for (int x = -2; x <= 2; x++) {
                    for (int z = -2; z <= 2; z++) {
                        // With a spike of 100, the impact chunk gets 100, the four adjacent chunks
                        // get 50, the diagonal neighbors get 33.3, and the far corners of the 5 by
                        // 5 area get 20.
                        RadiationManager.addRadiation(level, new ChunkPos(center.x + x, center.z + z), spike / (1.0F + Math.abs(x) + Math.abs(z)));
                    }
                }
            }
        }
    }

    private static boolean hasNearbyPlayers(ServerLevel level, BlockPos center, double radius) {
        double maxDistSq = radius * radius;
        for (Player player : level.players()) {
            if (player.blockPosition().distSqr(center) <= maxDistSq) {
                return true;
            }
        }
        return false;
    }

    private static void igniteArea(ServerLevel level, BlockPos center, int radius) {
        // A radius of 6 covers a 13 by 13 by 4 box, from one block below the surface to two above,
        // which is 676 positions. Each air position has a 15% chance of being tried.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-radius, -1, -radius), center.offset(radius, 2, radius))) {
            if (level.random.nextFloat() < 0.15F && level.getBlockState(pos).isAir()) {
                if (Blocks.FIRE.defaultBlockState().canSurvive(level, pos)) {
                    level.setBlock(pos, Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }

    private static void spreadChemical(ServerLevel level, BlockPos center, BlockState gasState, int attempts) {
        for (int i = 0; i < attempts; i++) {
            // Offsets span -7 to 7 on X and Z and -1 to 2 on Y. Picks can repeat or land on solid
            // blocks, so attempts is an upper bound on the gas placed, not a count.
            BlockPos at = center.offset(level.random.nextInt(15) - 7, level.random.nextInt(4) - 1, level.random.nextInt(15) - 7);
            if (!level.getBlockState(at).canBeReplaced()) {
                continue;
            }
            level.setBlock(at, gasState, Block.UPDATE_ALL);
            AdvancedGasManager.trackGas(level, at);
        }
    }
}
