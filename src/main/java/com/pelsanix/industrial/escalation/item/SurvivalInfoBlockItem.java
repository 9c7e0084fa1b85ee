/*
 * A block item whose tooltip shows two strings given by the caller: the stage line in gold and the
 * risk line in gray. One class can serve many blocks that differ only in this text.
 */
package com.pelsanix.industrial.escalation.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public class SurvivalInfoBlockItem extends BlockItem {
    /**
     * Set once in the constructor and shown unchanged on every tooltip render.
     */
    private final String stage;
    private final String risk;

    public SurvivalInfoBlockItem(Block block, Properties properties, String stage, String risk) {
        super(block, properties);
        this.stage = stage;
        this.risk = risk;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.literal(stage).withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.literal(risk).withStyle(ChatFormatting.GRAY));
    }
}
