// Stand-in for the game's Font (see README, "The stand-in host"): text is recorded, not drawn, so every glyph is 6 wide.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
