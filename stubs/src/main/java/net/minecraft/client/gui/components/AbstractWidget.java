// Stand-in for the game's AbstractWidget (see README, "The stand-in host"): a widget's place and message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /**
     * The position is fixed once the widget is built in this stub, while the game's widgets can be
     * moved with setX, setY and setPosition.
     */
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + message.getString() + "\" at " + x + " " + y + " size " + width + "x" + height;
    }
}
