// Stand-in for the game's MenuType (see README, "The stand-in host"): builds the client side of a menu from a buffer.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public class MenuType<T extends AbstractContainerMenu> {
    private final IMenuTypeExtension.IContainerFactory<T> factory;

    public MenuType(IMenuTypeExtension.IContainerFactory<T> factory) {
        this.factory = factory;
    }

    public T create(int windowId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        return factory.create(windowId, inventory, extraData);
    }
}
