/*
 * Right-clicking with the Geiger counter shows the player's recent radiation in rads per second on
 * the action bar and plays a click whose pitch falls as the reading rises. Only the server reads
 * and reports, while both sides return success so the hand swing plays.
 */
package com.pelsanix.industrial.item;

import com.pelsanix.industrial.util.RadiationData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GeigerCounterItem extends Item {
    public GeigerCounterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            float radsPerSecond = RadiationData.getRecentRads(player);
            player.displayClientMessage(Component.literal(String.format("Geiger: %.2f rads/sec", radsPerSecond))
                    .withStyle(ChatFormatting.GREEN), true);
            // Pitch drops by a tenth of the reading, and that drop is capped at 1.2. A reading of
            // 5 rads/sec gives 1.7 - 0.5 = 1.2, and any reading of 12 or more gives 0.5.
            float pitch = Math.max(0.45F, 1.7F - Math.min(1.2F, radsPerSecond / 10.0F));
            level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_HAT.value(), SoundSource.PLAYERS, 0.9F, pitch);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
