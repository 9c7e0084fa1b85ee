/*
 * Hooks the radiation, gas and reactor hazards into server ticks and events. Each server level
 * tick advances radiation spread and then gas. Each player tick updates exposure once every 20
 * ticks on a staggered slot, sends the visual state to that player's client and may play Geiger
 * clicks. Login and dimension change force an immediate exposure update. Finalized mob spawns in
 * irradiated chunks may be swapped for mutated variants, and reactor events send chat messages to
 * nearby players.
 */
package com.pelsanix.industrial.escalation.event;

import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.gas.AdvancedGasManager;
import com.pelsanix.industrial.escalation.network.RadiationVisualSyncPayload;
import com.pelsanix.industrial.escalation.registry.EscalationSounds;
import com.pelsanix.industrial.escalation.world.RadiationManager;
import com.pelsanix.industrial.registry.ModEntities;
import com.pelsanix.industrial.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The handlers are instance methods, so an instance of this class is what must be registered on
 * the event bus.
 */
public class EscalationCommonEvents {

    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        // Only server levels are ticked, because both managers take a ServerLevel.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        RadiationManager.tickSpread(level);
        AdvancedGasManager.tick(level);
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        long gameTime = level.getGameTime();
        // Runs once every 20 ticks per player, at an offset taken from the entity id masked with
        // 0x13. The mask keeps bits 0, 1 and 4, so offsets fall in 0–3 and 16–19: id 5 gives 1 and
        // id 22 gives 18. This spreads exposure work and packet sends across ticks.
        if (gameTime % 20L == (player.getId() & 0x13)) {
            RadiationManager.tickPlayerExposure(player);
            float exposure = RadiationManager.exposureForPlayer(player);
            // Corruption visuals need the config switch on, and then either a corrupted chunk
            // under the player or exposure at or above the high threshold.
            boolean corrupted = EscalationConfig.ENABLE_BIOME_CORRUPTION_VISUALS.get()
                    && (RadiationManager.isCorrupted(level, player.chunkPosition())
                            || exposure >= EscalationConfig.HIGH_RADIATION_THRESHOLD.get().floatValue());
            // Sends exposure, residual radiation and the corruption flag to this player only,
            // after the update above so the values are current.
            PacketDistributor.sendToPlayer(player,
                    new RadiationVisualSyncPayload(exposure,
                            RadiationManager.residualRadiation(player),
                            corrupted));
        }

        // Geiger clicks are checked every tick, outside the staggered slot, with their own
        // cadence.
        maybeTickGeiger(level, player);
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Updates exposure at once on joining rather than waiting up to 20 ticks for the player's
        // staggered slot.
        if (event.getEntity() instanceof ServerPlayer player) {
            RadiationManager.tickPlayerExposure(player);
        }
    }

    @SubscribeEvent
    public void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        // The new dimension gets an immediate exposure update for the same reason as login.
        if (event.getEntity() instanceof ServerPlayer player) {
            RadiationManager.tickPlayerExposure(player);
        }
    }

    @SubscribeEvent
    public void onSpawnFinalize(FinalizeSpawnEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }

        ChunkPos chunk = new ChunkPos(mob.blockPosition());
        float chance = RadiationManager.mutationChanceForChunk(level, chunk);
        // The chance is capped at 35% whatever the chunk reports, and zero or below means no
        // mutation. Example: a chunk chance of 0.6 becomes 0.35, and a roll of 0.4 keeps the
        // vanilla mob.
        chance = Math.min(0.35F, chance);
        if (chance <= 0.0F || level.random.nextFloat() > chance) {
            return;
        }

        // Only vanilla zombies, skeletons and creepers have mutated forms; other mobs stay
        // unchanged even after a successful roll.
        if (mob.getType() == EntityType.ZOMBIE) {
            spawnReplacement(level, mob, ModEntities.MUTATED_ZOMBIE.get().create(level));
        } else if (mob.getType() == EntityType.SKELETON) {
            spawnReplacement(level, mob, ModEntities.MUTATED_SKELETON.get().create(level));
        } else if (mob.getType() == EntityType.CREEPER) {
            spawnReplacement(level, mob, ModEntities.MUTATED_CREEPER.get().create(level));
        }
    }

    @SubscribeEvent
    public void onReactorWarning(ReactorMeltdownWarningEvent event) {
        for (ServerPlayer player : event.level().players()) {
            // Compares squared distance, so the radius is 180 blocks, and only players in the
            // reactor's level are checked.
            if (player.blockPosition().distSqr(event.reactorPos()) <= 180.0D * 180.0D) {
                player.displayClientMessage(Component.literal("Warning: reactor instability detected."), false);
            }
        }
    }

    @SubscribeEvent
    public void onReactorMeltdown(ReactorMeltdownEvent event) {
        for (ServerPlayer player : event.level().players()) {
            // Meltdown messages reach 280 blocks, farther than warnings.
            if (player.blockPosition().distSqr(event.reactorPos()) <= 280.0D * 280.0D) {
                player.displayClientMessage(Component.literal("Reactor meltdown event in progress."), false);
            }
        }
    }

    private static void maybeTickGeiger(ServerLevel level, ServerPlayer player) {
        if (!isHoldingGeiger(player)) {
            return;
        }

        float exposure = RadiationManager.exposureForPlayer(player);
        if (exposure <= 0.05F) {
            return;
        }

        // The click interval shrinks as exposure rises. Exposure 2.5 truncates to 2 and gives 22
        // ticks between clicks, while 18 or more gives 6, so the interval stays between 6 and 24
        // ticks.
        int cadence = Math.max(4, 24 - (int) Math.min(18.0F, exposure));
        if (level.getGameTime() % cadence != 0L) {
            return;
        }

        boolean high = exposure >= EscalationConfig.MEDIUM_RADIATION_THRESHOLD.get().floatValue();
        // At or above the medium threshold the high click plays at a fixed pitch of 1.25. Below
        // it, pitch rises 0.02 per exposure unit from 0.85, so exposure 5 gives 0.95, and it is
        // capped at 1.15.
        float pitch = high ? 1.25F : 0.85F + Math.min(0.30F, exposure * 0.02F);
        // A null player means no listener is excluded, so the holder hears the click along with
        // everyone nearby.
        level.playSound(null,
                player.blockPosition(),
                high ? EscalationSounds.GEIGER_CLICK_HIGH.get() : EscalationSounds.GEIGER_CLICK_LOW.get(),
                SoundSource.PLAYERS,
                0.7F,
                pitch);
    }

    private static boolean isHoldingGeiger(Player player) {
        // A counter in either hand counts.
        return player.getMainHandItem().is(ModItems.GEIGER_COUNTER.get())
                || player.getOffhandItem().is(ModItems.GEIGER_COUNTER.get());
    }

    private static void spawnReplacement(ServerLevel level, Mob original, Mob replacement) {
        // If the mutant type cannot be created, the original mob is kept.
        if (replacement == null) {
            return;
        }

        // Copies position and facing so the mutant appears where the original was spawning.
        replacement.moveTo(
                original.getX(),
                original.getY(),
                original.getZ(),
                original.getYRot(),
                original.getXRot());
        // The original is removed before the replacement joins the level.
        original.discard();
        level.addFreshEntity(replacement);
    }
}
