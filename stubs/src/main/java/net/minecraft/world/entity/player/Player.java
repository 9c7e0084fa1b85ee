// Stand-in for the game's Player (see README, "The stand-in host"): creative mode, sneaking and messages, printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private boolean shiftKeyDown;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return !abilities.instabuild && super.hurt(source, amount);
    }

    /** A player is not removed: it is told it died and comes back at full health. */
    @Override
    protected void die(DamageSource source) {
        displayClientMessage(Component.literal("You died (" + source.msgId() + ")."), false);
        setHealth(getMaxHealth());
    }
}
