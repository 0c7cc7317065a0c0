// Stand-in for Minecraft's GuiGraphics, drawing with Java2D onto the window's image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws with Java2D, with no pose stack or batching, unlike the game's class.
 */
public class GuiGraphics {
    private final Graphics2D graphics;

    public GuiGraphics(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Text is an AWT sans-serif font, not the game's glyph font, so widths and the returned end x
     * differ from the game's.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // As in the game, a colour with no alpha is drawn opaque.
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        String string = text.getString();
        graphics.setFont(font.awtFont);
        if (shadow) {
            graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            graphics.drawString(string, x + 1, y + 1 + font.metrics.getAscent());
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(string, x, y + font.metrics.getAscent());
        return x + font.metrics.stringWidth(string) + (shadow ? 1 : 0);
    }

    /** Draws the part (u, v, width, height) of the texture, seen as textureWidth by textureHeight. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage image = Minecraft.m_91087_().m_91097_().getImage(texture);
        double scaleX = (double) image.getWidth() / textureWidth;
        double scaleY = (double) image.getHeight() / textureHeight;
        graphics.drawImage(image, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY),
                (int) ((u + width) * scaleX), (int) ((v + height) * scaleY), null);
    }
}
