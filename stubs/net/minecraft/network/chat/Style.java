// Stand-in for Minecraft's Style: colour, underline, click event and font; null is unset.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public record Style(ChatFormatting color, Boolean underlined, ClickEvent clickEvent, ResourceLocation font) {
    public static final Style f_131099_ = new Style(null, null, null, null);

    public Style m_131150_(ResourceLocation font) {
        return new Style(color, underlined, clickEvent, font);
    }

    public Style m_131140_(ChatFormatting color) {
        return new Style(color, underlined, clickEvent, font);
    }

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(color, underlined, clickEvent, font);
    }

    public Style m_131162_(Boolean underlined) {
        return new Style(color, underlined, clickEvent, font);
    }

    /** This style's set fields over those of the given one. */
    Style applyTo(Style other) {
        return new Style(color != null ? color : other.color, underlined != null ? underlined : other.underlined,
                clickEvent != null ? clickEvent : other.clickEvent, font != null ? font : other.font);
    }
}
