/*
 * Right-clicking with a coolant canister lowers the holder's recent radiation reading by up to 6,
 * clears every active effect, plays an extinguish sound and uses up one canister unless the player
 * is in creative build mode.
 */
package com.pelsanix.industrial.item;

import com.pelsanix.industrial.util.RadiationData;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CoolantCanisterItem extends Item {
    public CoolantCanisterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack coolant = player.getItemInHand(hand);
        float before = RadiationData.getRecentRads(player);
        // Readings of 0.1 or below pass, so the canister is not spent when there is nothing to
        // cool.
        if (before <= 0.1F) {
            return InteractionResultHolder.pass(coolant);
        }
        // The drop is capped at the current reading: 10 becomes 4, while 3 drops by 3 to 0.
        RadiationData.addRadiation(player, -Math.min(6.0F, before));
        player.removeAllEffects();
        if (!player.getAbilities().instabuild) {
            coolant.shrink(1);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.8F, 1.1F);
        return InteractionResultHolder.sidedSuccess(coolant, level.isClientSide);
    }
}
