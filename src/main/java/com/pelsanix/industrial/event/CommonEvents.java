/*
 * Runs server-side radiation gameplay from event handlers. Each player is handled once per 20
 * ticks. Radiation from the wasteland biome, rain and nearby gas accumulates unless full hazmat is
 * worn, and recent rads and mutation then drive effects and an action-bar readout. Every third
 * 2400-tick mark, players in rain get poison and a gas burst. Wasteland zombie, skeleton and
 * creeper spawns may be swapped for mutated variants.
 */
package com.pelsanix.industrial.event;

import com.pelsanix.industrial.registry.ModBlocks;
import com.pelsanix.industrial.registry.ModEffects;
import com.pelsanix.industrial.registry.ModEntities;
import com.pelsanix.industrial.registry.ModItems;
import com.pelsanix.industrial.util.RadiationData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class CommonEvents {
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (!(player instanceof ServerPlayer)) {
            return;
        }
        Level level = player.level();
        // Staggers processing across players by entity id, once per 20 ticks each.
        if (level.getGameTime() % 20 != (player.getId() & 19)) {
            return;
        }

        // The sources add up per update. Wasteland, in rain, beside two gas blocks gives 0.12 +
        // 0.08 + 2 × 0.20 = 0.60.
        float radStep = 0.0F;
        if (level.getBiome(player.blockPosition()).is(ResourceLocation.fromNamespaceAndPath("pelsanix_industrial", "contaminated_wasteland"))) {
            radStep += 0.12F;
        }
        // Rain counts only when the player is wet and rain is falling at their block.
        if (player.isInWaterRainOrBubble() && level.isRainingAt(player.blockPosition())) {
            radStep += 0.08F;
        }

        BlockPos feet = player.blockPosition();
        // Checks the 3x3 area around the feet at foot and head height, 18 positions in all.
        for (BlockPos sample : BlockPos.betweenClosed(feet.offset(-1, 0, -1), feet.offset(1, 1, 1))) {
            if (level.getBlockState(sample).is(ModBlocks.RADIATION_GAS.get())) {
                radStep += 0.20F;
            }
        }

        // Full hazmat blocks all accumulation. It wears armour instead, only when some source is
        // present and only on every other of these updates, so once per 40 ticks.
        if (!wearingFullHazmat(player)) {
            RadiationData.addRadiation(player, radStep);
            RadiationData.addMutation(player, radStep * 0.01F);
        } else if (radStep > 0.0F && level.getGameTime() / 20 % 2 == 0) {
            damageHazmat(player);
        }

        // Sickness lasts 140 ticks, longer than the 20-tick update period, so it stays on while
        // recent rads remain above 4.
        RadiationData.decayRecentRads(player);
        if (RadiationData.getRecentRads(player) > 4.0F) {
            player.addEffect(new MobEffectInstance(ModEffects.RADIATION_SICKNESS, 140, 0, true, true));
        }
        float mutation = RadiationData.getMutationLevel(player);
        // Above 20 mutation the player gets strength and nausea as ambient effects with hidden
        // particles.
        if (mutation > 20.0F) {
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 120, 0, true, false));
            player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 120, 0, true, false));
        }
        // Passing true puts the readout in the action bar, refreshed each update.
        player.displayClientMessage(Component.literal(String.format("Rads: %.2f/s | Mutation: %.1f", RadiationData.getRecentRads(player), mutation)), true);
    }

    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        long time = level.getGameTime();
        // Only every third 2400-tick mark is stormy, for example at 0, 7200 and 14400.
        if (time % 2400L != 0L) {
            return;
        }

        boolean toxicStorm = (time / 2400L) % 3L == 0L;
        if (!toxicStorm) {
            return;
        }
        for (ServerPlayer player : level.players()) {
            if (level.isRainingAt(player.blockPosition())) {
                player.addEffect(new MobEffectInstance(MobEffects.POISON, 120, 0));
                spreadGasBurst(level, player.blockPosition());
            }
        }
    }

    @SubscribeEvent
    public void onSpawnFinalize(FinalizeSpawnEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        // The biome is checked at the spawned mob's position; other biomes keep vanilla spawns.
        if (!level.getBiome(event.getEntity().blockPosition()).is(ResourceLocation.fromNamespaceAndPath("pelsanix_industrial", "contaminated_wasteland"))) {
            return;
        }

        // Per-type chances are 20%, 18% and 12%. A mob has one type, so at most one branch runs.
        if (event.getEntity().getType() == EntityType.ZOMBIE && level.random.nextFloat() < 0.20F) {
            spawnReplacement(level, event.getEntity().blockPosition(), ModEntities.MUTATED_ZOMBIE.get().create(level), event.getEntity());
        }
        if (event.getEntity().getType() == EntityType.SKELETON && level.random.nextFloat() < 0.18F) {
            spawnReplacement(level, event.getEntity().blockPosition(), ModEntities.MUTATED_SKELETON.get().create(level), event.getEntity());
        }
        if (event.getEntity().getType() == EntityType.CREEPER && level.random.nextFloat() < 0.12F) {
            spawnReplacement(level, event.getEntity().blockPosition(), ModEntities.MUTATED_CREEPER.get().create(level), event.getEntity());
        }
    }

    /**
     * The replacement takes the old mob's position and rotation before the old mob is discarded. A
     * null from create leaves the original spawn in place.
     */
    private static void spawnReplacement(ServerLevel level, BlockPos pos, Mob replacement, Mob old) {
        if (replacement == null) {
            return;
        }
        replacement.moveTo(pos, old.getYRot(), old.getXRot());
        old.discard();
        level.addFreshEntity(replacement);
    }

    private static void spreadGasBurst(ServerLevel level, BlockPos center) {
        // Covers a 5x3x5 box of 75 positions. Each replaceable position has a 35% chance of
        // becoming gas. UPDATE_ALL notifies neighbours and sends the change to clients.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-2, -1, -2), center.offset(2, 1, 2))) {
            if (level.random.nextFloat() < 0.35F && level.getBlockState(pos).canBeReplaced()) {
                level.setBlock(pos, ModBlocks.BLINDING_GAS.get().defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }

    /**
     * All four slots must hold the matching hazmat piece, or full accumulation applies.
     */
    private static boolean wearingFullHazmat(Player player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.HAZMAT_HELMET.get())
            && player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.HAZMAT_CHESTPLATE.get())
            && player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.HAZMAT_LEGGINGS.get())
            && player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.HAZMAT_BOOTS.get());
    }

    /**
     * Each damageable piece loses 1 durability and may break. Empty or undamageable stacks are
     * skipped.
     */
    private static void damageHazmat(Player player) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.isDamageableItem()) {
                stack.hurtAndBreak(1, player, slot);
            }
        }
    }
}
