// Stand-in for the game's ServerPlayer (see README, "The stand-in host"): the one player, who is also the client's
// player, so a menu opened here is built again on the client side from the buffer and shown in its screen.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void openMenu(MenuProvider provider, BlockPos pos) {
        openMenu(provider, buffer -> buffer.writeBlockPos(pos));
    }

    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraData.accept(buffer);
        Minecraft.getInstance().openMenu(containerMenu.getType(), containerCounter, provider.getDisplayName(), buffer);
    }

    public void closeContainer() {
        containerMenu = null;
        Minecraft.getInstance().setScreen(null);
    }
}
