package com.pelsanix.industrial.escalation.item;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Each item instance carries one fixed warhead type. The strike logic switches on it to choose the
 * impact effect.
 */
public class WarheadItem extends Item {
    public enum WarheadType {
        CONVENTIONAL,
        INCENDIARY,
        CHEMICAL,
        DIRTY_BOMB
    }

    private final WarheadType type;

    public WarheadItem(WarheadType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    public WarheadType warheadType() {
        return type;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<net.minecraft.network.chat.Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Shows the raw enum name, e.g. DIRTY_BOMB, so renaming a constant changes the displayed
        // text.
        tooltipComponents.add(net.minecraft.network.chat.Component.literal("Warhead: " + type.name()).withStyle(net.minecraft.ChatFormatting.RED));
        tooltipComponents.add(net.minecraft.network.chat.Component.literal("Late Game Tactical Payload").withStyle(net.minecraft.ChatFormatting.GOLD));
        tooltipComponents.add(net.minecraft.network.chat.Component.literal("High risk: expensive to craft and always consumed on launch.").withStyle(net.minecraft.ChatFormatting.GRAY));
    }
}
