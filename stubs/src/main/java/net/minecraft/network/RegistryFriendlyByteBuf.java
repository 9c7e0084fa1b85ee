// Stand-in for the game's RegistryFriendlyByteBuf (see README, "The stand-in host"): the buffer payloads and menus travel in.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
