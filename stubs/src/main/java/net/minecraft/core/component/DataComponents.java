// Stand-in for the game's DataComponents (see README, "The stand-in host"): the component the mod uses.
package net.minecraft.core.component;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>(ResourceLocation.withDefaultNamespace("custom_data"));

    private DataComponents() {
    }
}
