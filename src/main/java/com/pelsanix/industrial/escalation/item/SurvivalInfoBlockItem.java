package com.pelsanix.industrial.escalation.item;

import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Block item whose tooltip shows the stage and risk strings given at construction, stage in gold
 * above risk in gray.
 */
public class SurvivalInfoBlockItem extends BlockItem {
    private final String stage;
    private final String risk;

    public SurvivalInfoBlockItem(net.minecraft.world.level.block.Block block, Properties properties, String stage, String risk) {
        super(block, properties);
        this.stage = stage;
        this.risk = risk;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<net.minecraft.network.chat.Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(net.minecraft.network.chat.Component.literal(stage).withStyle(net.minecraft.ChatFormatting.GOLD));
        tooltipComponents.add(net.minecraft.network.chat.Component.literal(risk).withStyle(net.minecraft.ChatFormatting.GRAY));
    }
}
