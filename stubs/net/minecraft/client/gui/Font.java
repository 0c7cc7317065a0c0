// Stand-in for Minecraft's Font: text is measured with the same AWT font that GuiGraphics draws.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont);

    public int m_92852_(FormattedText text) {
        return metrics.stringWidth(text.getString());
    }

    public int m_92724_(FormattedCharSequence text) {
        return metrics.stringWidth(text.text());
    }
}
