// Stand-in for the game's ItemStack (see README, "The stand-in host"): an item with a count, damage and custom data.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private CustomData customData;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack copyWithCount(int newCount) {
        ItemStack copy = new ItemStack(getItem(), newCount);
        copy.damage = damage;
        copy.customData = customData;
        return copy;
    }

    public boolean isDamageableItem() {
        return getItem().getMaxDamage() > 0;
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage();
    }

    public int getDamageValue() {
        return damage;
    }

    /** Wears the stack, unless its wearer is a creative player; at its max damage it breaks. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // The slot is unused and no enchantment lowers the amount, where the game applies
        // Unbreaking and signals the break for that slot.
        if (!isDamageableItem() || entity instanceof Player player && player.getAbilities().instabuild) {
            return;
        }
        damage += amount;
        if (damage >= getMaxDamage()) {
            System.out.println("[break] " + BuiltInRegistries.ITEM.getKey(item));
            shrink(1);
            damage = 0;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
        // Only custom data is held: any other component type gives the default here and update
        // ignores it, unlike the game's full component map.
        return type == DataComponents.CUSTOM_DATA && customData != null ? (T) customData : defaultValue;
    }

    public <T> void update(DataComponentType<T> type, T defaultValue, UnaryOperator<T> updater) {
        if (type == DataComponents.CUSTOM_DATA) {
            customData = (CustomData) updater.apply(getOrDefault(type, defaultValue));
        }
    }

    public Component getHoverName() {
        return getItem().getName();
    }

    public CompoundTag saveOptional(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        if (isEmpty()) {
            return tag;
        }
        // Damage and custom data go in top-level keys, not in the game's components compound, so
        // these tags don't match the game's saved stacks.
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        if (damage > 0) {
            tag.putInt("damage", damage);
        }
        if (customData != null) {
            tag.put("custom_data", customData.copyTag());
        }
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = tag.contains("id") ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))) : null;
        if (item == null) {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(item, tag.getInt("count"));
        stack.damage = tag.getInt("damage");
        if (tag.contains("custom_data")) {
            stack.customData = CustomData.of(tag.getCompound("custom_data"));
        }
        return stack;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : getCount() + " " + BuiltInRegistries.ITEM.getKey(item)
                + (damage > 0 ? " (damage " + damage + "/" + getMaxDamage() + ")" : "")
                + (customData != null ? " " + customData.copyTag() : "");
    }
}
