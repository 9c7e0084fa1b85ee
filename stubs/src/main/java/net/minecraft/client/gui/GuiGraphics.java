// Stand-in for the game's GuiGraphics (see README, "The stand-in host"): records each draw call as a line of text; a
// texture that is not on the classpath is noted missing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final List<String> drawn = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public List<String> drawn() {
        return drawn;
    }

    /** Moves later draws by the given amount, as the game's pose translation does. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add(String.format(Locale.ROOT, "fill %d %d %d %d #%08X", minX + offsetX, minY + offsetY, maxX + offsetX, maxY + offsetY, color));
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean present = GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        drawn.add(String.format(Locale.ROOT, "blit %s at %d %d size %dx%d%s", texture, x + offsetX, y + offsetY, width, height, present ? "" : " (missing texture)"));
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add(String.format(Locale.ROOT, "text \"%s\" at %d %d", text.getString(), x + offsetX, y + offsetY));
        return x + font.width(text.getString());
    }
}
