/*
 * An item tagged with one of four warhead kinds, fixed when it is constructed.
 * MissileStrikeManager's impact step branches on the same four values through a switch statement,
 * so a kind with no case there produces no impact. The tooltip prints the raw constant name, for
 * example "Warhead: DIRTY_BOMB", followed by two fixed lines.
 */
package com.pelsanix.industrial.escalation.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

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
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // name() is used instead of a display string, so renaming a constant also changes the
        // tooltip text.
        tooltipComponents.add(Component.literal("Warhead: " + type.name()).withStyle(ChatFormatting.RED));
        tooltipComponents.add(Component.literal("Late Game Tactical Payload").withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.literal("High risk: expensive to craft and always consumed on launch.").withStyle(ChatFormatting.GRAY));
    }
}
