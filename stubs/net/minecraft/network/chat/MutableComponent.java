// Stand-in for Minecraft's MutableComponent: literal text or a translation key, a style and the
// parts appended to it. Keys are read from every assets/<namespace>/lang/en_us.json on the class
// path; a key with no translation stands for itself.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.Resource;
import io.github.classgraph.ScanResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class MutableComponent implements Component {
    private static Map<String, String> translations;

    final String text;
    final String key;
    Style style = Style.f_131099_;
    final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key).m_6270_(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(key != null ? translate(key) : text);
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    /**
     * Always English, loaded once on first use; the game's Language follows the chosen language
     * and reloads with resources.
     */
    private static synchronized String translate(String key) {
        if (translations == null) {
            translations = new HashMap<>();
            try (ScanResult scan = new ClassGraph().acceptPaths("assets").scan()) {
                for (Resource resource : scan.getResourcesMatchingPattern(Pattern.compile("assets/[^/]+/lang/en_us\\.json"))) {
                    JsonParser.parseString(resource.getContentAsString()).getAsJsonObject().entrySet()
                            .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return translations.getOrDefault(key, key);
    }
}
