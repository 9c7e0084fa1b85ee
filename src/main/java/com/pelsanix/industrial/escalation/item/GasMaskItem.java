/*
 * A helmet built on the vanilla leather armor material, so its protection and durability come from
 * that material. Its only behavior of its own is a fixed three-line tooltip in gold, gray and dark
 * gray. Nothing in this class reads or changes gas exposure or filter durability.
 */
package com.pelsanix.industrial.escalation.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class GasMaskItem extends ArmorItem {
    public GasMaskItem(Properties properties) {
        super(ArmorMaterials.LEATHER, Type.HELMET, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.literal("Mid Game Survival Tool").withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.literal("Absorbs gas exposure at the cost of filter durability.").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.literal("Counterplay: fire, melee, and explosives still bypass mask protection.").withStyle(ChatFormatting.DARK_GRAY));
    }
}
