/*
 * A keycard whose security level, 1 to 3, is kept in the stack's custom data under one integer
 * key. Sneak-using the card on the server moves it to the next level. The tooltip and other
 * callers read the level through the static accessors, which clamp in both directions, so a stored
 * value outside 1 to 3 is never reported.
 */
package com.pelsanix.industrial.escalation.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class KeycardItem extends Item {
    private static final String SECURITY_LEVEL_TAG = "security_level";

    public KeycardItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server writes the level, so the client never makes a change that the server
        // would overwrite. A use without sneaking changes nothing but still reports success.
        if (!level.isClientSide && player.isShiftKeyDown()) {
            // The level wraps after 3: 1 becomes 2, 2 becomes 3, and 3 goes back to 1.
            int next = securityLevel(stack) >= 3 ? 1 : securityLevel(stack) + 1;
            setSecurityLevel(stack, next);
            player.displayClientMessage(Component.literal("Keycard security level set to " + next)
                    .withStyle(ChatFormatting.AQUA), true);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.literal("Security Level: " + securityLevel(stack)).withStyle(ChatFormatting.YELLOW));
        tooltipComponents.add(Component.literal("Use on Locked Vault Doors and Security Terminals.").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.literal("Shift-right click to cycle level (1-3)."));
    }

    public static int securityLevel(ItemStack stack) {
        // getInt gives 0 for a missing key, so a new card reads as level 1. A stored 7 reads as 3,
        // and a stored -2 reads as 1.
        int value = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt(SECURITY_LEVEL_TAG);
        return value <= 0 ? 1 : Math.min(3, value);
    }

    public static void setSecurityLevel(ItemStack stack, int level) {
        // The value is clamped before it is stored, so a level of 5 is written as 3 and a level of
        // 0 as 1.
        int clamped = Math.max(1, Math.min(3, level));
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, data -> data.update(tag -> tag.putInt(SECURITY_LEVEL_TAG, clamped)));
    }
}
