// Stand-in for the game's ArmorMaterials (see README, "The stand-in host"): the material the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public final class ArmorMaterials {
    public static final Holder<ArmorMaterial> LEATHER = Holder.direct(new ArmorMaterial("leather"));

    private ArmorMaterials() {
    }
}
