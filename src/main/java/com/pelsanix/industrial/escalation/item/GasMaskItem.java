package com.pelsanix.industrial.escalation.item;

import java.util.List;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Uses the vanilla leather material in the helmet slot, so armor values and durability come from
 * leather. The tooltip lines are fixed text and read nothing from the stack.
 */
public class GasMaskItem extends ArmorItem {
    public GasMaskItem(Properties properties) {
        super(ArmorMaterials.LEATHER, Type.HELMET, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<net.minecraft.network.chat.Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(net.minecraft.network.chat.Component.literal("Mid Game Survival Tool").withStyle(net.minecraft.ChatFormatting.GOLD));
        tooltipComponents.add(net.minecraft.network.chat.Component.literal("Absorbs gas exposure at the cost of filter durability.").withStyle(net.minecraft.ChatFormatting.GRAY));
        tooltipComponents.add(net.minecraft.network.chat.Component.literal("Counterplay: fire, melee, and explosives still bypass mask protection.").withStyle(net.minecraft.ChatFormatting.DARK_GRAY));
    }
}
