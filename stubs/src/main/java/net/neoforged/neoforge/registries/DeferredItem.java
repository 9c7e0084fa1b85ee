// Stand-in for NeoForge's DeferredItem (see README, "The stand-in host").
package net.neoforged.neoforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {
    protected DeferredItem(ResourceLocation id) {
        super(ResourceKey.create(Registries.ITEM, id));
    }

    public ItemStack toStack() {
        return new ItemStack(get());
    }
}
