// Stand-in for Minecraft's AbstractTexture: an image that GuiGraphics draws.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public abstract class AbstractTexture {
    final BufferedImage image;

    protected AbstractTexture(BufferedImage image) {
        this.image = image;
    }
}
