/*
 * Server-side effects of a reactor failure. issueWarning posts a warning event and sounds sirens
 * within 96 blocks. triggerMeltdown, when enabled in config, posts a meltdown event, explodes at
 * the reactor and hurts living entities within 24 blocks with distance falloff. It then adds
 * radiation to a 5x5 chunk area, scatters fallout mist and sounds sirens within 160 blocks. Siren
 * positions come from the level's saved hazard data.
 */
package com.pelsanix.industrial.escalation.reactor;

import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.data.WorldHazardSavedData;
import com.pelsanix.industrial.escalation.event.ReactorMeltdownEvent;
import com.pelsanix.industrial.escalation.event.ReactorMeltdownWarningEvent;
import com.pelsanix.industrial.escalation.gas.AdvancedGasManager;
import com.pelsanix.industrial.escalation.registry.EscalationBlocks;
import com.pelsanix.industrial.escalation.registry.EscalationSounds;
import com.pelsanix.industrial.escalation.world.RadiationManager;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongListIterator;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;

public final class ReactorMeltdownManager {
    private ReactorMeltdownManager() {
    }

    public static void issueWarning(ServerLevel level, BlockPos pos, int heat) {
        NeoForge.EVENT_BUS.post(new ReactorMeltdownWarningEvent(level, pos, heat));
        triggerSirens(level, pos, 96.0D);
    }

    public static void triggerMeltdown(ServerLevel level, BlockPos pos, int heat) {
        // The config check comes before posting the event, so with meltdowns disabled no listener
        // sees one; warnings are not gated this way.
        if (!EscalationConfig.REACTOR_MELTDOWN_ENABLED.get()) {
            return;
        }

        NeoForge.EVENT_BUS.post(new ReactorMeltdownEvent(level, pos, heat));

        // Explosion power scales with the global multiplier: a multiplier of 1.5 gives power 15.
        float power = (float) (10.0D * EscalationConfig.GLOBAL_DAMAGE_MULTIPLIER.get());
        level.explode(null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, power, Level.ExplosionInteraction.BLOCK);

        float baseDamage = EscalationConfig.REACTOR_SHOCKWAVE_DAMAGE.get().floatValue()
                * EscalationConfig.GLOBAL_DAMAGE_MULTIPLIER.get().floatValue();
        boolean pvp = EscalationConfig.PVP_DESTRUCTIVE_ENABLED.get();

        // The search box is a cube reaching 24 blocks from the block; entities in its corners are
        // farther than 24 and get scale 0 below.
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, new AABB(pos).inflate(24.0D))) {
            // Players are spared the shockwave unless destructive PvP is enabled in config.
            if (!pvp && entity instanceof Player) {
                continue;
            }

            double dist = entity.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
            // Damage falls off linearly with distance: 6 blocks away gives scale 0.75, so a base
            // of 40 deals 30.
            float scale = (float) Math.max(0.0D, 1.0D - Math.sqrt(dist) / 24.0D);
            if (scale <= 0.0F) {
                continue;
            }

            entity.hurt(level.damageSources().explosion(null, null), baseDamage * scale);
        }

        float spike = EscalationConfig.REACTOR_MELTDOWN_RADIATION_SPIKE.get().floatValue();
        ChunkPos centerChunk = new ChunkPos(pos);
        // Covers 5x5 chunks around the reactor, dividing the spike by 1 plus the chunk Manhattan
        // offset: a spike of 100 gives 100 at the center, 50 next to it and 20 at the corners.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                RadiationManager.addRadiation(level, new ChunkPos(centerChunk.x + x, centerChunk.z + z), spike / (1.0F + Math.abs(x) + Math.abs(z)));
            }
        }

        spreadFallout(level, pos);
        triggerSirens(level, pos, 160.0D);
    }

    private static void spreadFallout(ServerLevel level, BlockPos origin) {
        // Makes 45 random tries in x and z -7..7 and y -2..3; repeats and non-replaceable blocks
        // are skipped, so fewer mist blocks may appear.
        for (int i = 0; i < 45; i++) {
            int x = origin.getX() + level.random.nextInt(15) - 7;
            int y = origin.getY() + level.random.nextInt(6) - 2;
            int z = origin.getZ() + level.random.nextInt(15) - 7;
            BlockPos at = new BlockPos(x, y, z);

            if (!level.getBlockState(at).canBeReplaced()) {
                continue;
            }

            level.setBlock(at, EscalationBlocks.FALLOUT_MIST.get().defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
            // Each placed mist block is handed to AdvancedGasManager so it is tracked as gas.
            AdvancedGasManager.trackGas(level, at);
        }
    }

    /**
     * Plays the siren sound at every stored siren within radius of the source; null as player
     * sends it to all nearby listeners.
     */
    private static void triggerSirens(ServerLevel level, BlockPos source, double radius) {
        LongArrayList sirens = WorldHazardSavedData.get(level).sirenSnapshot();
        LongListIterator iterator = sirens.iterator();
        while (iterator.hasNext()) {
            long packed = iterator.nextLong();
            BlockPos pos = BlockPos.of(packed);
            // Compares squared distances to avoid a square root: radius 96 means a limit of 9216.
            if (source.distSqr(pos) <= radius * radius) {
                level.playSound(null, pos, EscalationSounds.WARNING_SIREN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
    }
}
