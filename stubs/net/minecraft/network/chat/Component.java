// Stand-in for Minecraft's Component, and its JSON form on the network.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    MutableComponent m_6881_();

    /**
     * Drops all style, unlike the game's, which keeps each character's style.
     */
    default FormattedCharSequence m_7532_() {
        return this::getString;
    }

    class Serializer {

        public static String toJson(Component component) {
            return write((MutableComponent) component).toString();
        }

        public static MutableComponent fromJson(String json) {
            return read(JsonParser.parseString(json).getAsJsonObject());
        }

        /**
         * Only text or translate, colour, underlined, font, clickEvent and extra are written; the
         * game's serializer also writes bold, italic and other style fields.
         */
        private static JsonObject write(MutableComponent component) {
            JsonObject json = new JsonObject();
            if (component.key != null) {
                json.addProperty("translate", component.key);
            } else {
                json.addProperty("text", component.text);
            }
            Style style = component.style;
            if (style.color() != null) {
                json.addProperty("color", style.color().name().toLowerCase());
            }
            if (style.underlined() != null) {
                json.addProperty("underlined", style.underlined());
            }
            if (style.font() != null) {
                json.addProperty("font", style.font().toString());
            }
            if (style.clickEvent() != null) {
                JsonObject click = new JsonObject();
                click.addProperty("action", style.clickEvent().action().name().toLowerCase());
                click.addProperty("value", style.clickEvent().value());
                json.add("clickEvent", click);
            }
            if (!component.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                component.siblings.forEach(sibling -> extra.add(write((MutableComponent) sibling)));
                json.add("extra", extra);
            }
            return json;
        }

        /**
         * Accepts only JSON objects and named colours; the game's reader also takes bare strings,
         * arrays and #RRGGBB colours, which fail here.
         */
        private static MutableComponent read(JsonObject json) {
            MutableComponent component = json.has("translate") ? Component.m_237115_(json.get("translate").getAsString())
                    : Component.m_237113_(json.get("text").getAsString());
            Style style = Style.f_131099_;
            if (json.has("color")) {
                style = style.m_131140_(ChatFormatting.valueOf(json.get("color").getAsString().toUpperCase()));
            }
            if (json.has("underlined")) {
                style = style.m_131162_(json.get("underlined").getAsBoolean());
            }
            if (json.has("font")) {
                style = style.m_131150_(new ResourceLocation(json.get("font").getAsString()));
            }
            if (json.has("clickEvent")) {
                JsonObject click = json.getAsJsonObject("clickEvent");
                style = style.m_131142_(new ClickEvent(ClickEvent.Action.valueOf(click.get("action").getAsString().toUpperCase()),
                        click.get("value").getAsString()));
            }
            component.m_6270_(style);
            if (json.has("extra")) {
                for (JsonElement sibling : json.getAsJsonArray("extra")) {
                    component.m_7220_(read(sibling.getAsJsonObject()));
                }
            }
            return component;
        }
    }
}
