// Stand-in for the game's MutableComponent (see README, "The stand-in host"): a translated key reads
// assets/<namespace>/lang/en_us.json, trying each dotted part of the key as the namespace; an unknown key reads as itself.
package net.minecraft.network.chat;

import com.electronwill.nightconfig.json.JsonFormat;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, Object>> LANGUAGES = new HashMap<>();
    private final String text;
    private final String key;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    /** Colours are the renderer's business, which this host does not rebuild, so the text stays as it is. */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        for (String namespace : key.split("\\.")) {
            Object value = LANGUAGES.computeIfAbsent(namespace, MutableComponent::loadLanguage).get(key);
            if (value != null) {
                return value.toString();
            }
        }
        return key;
    }

    private static Map<String, Object> loadLanguage(String namespace) {
        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : JsonFormat.minimalInstance().createParser().parse(in).valueMap();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
