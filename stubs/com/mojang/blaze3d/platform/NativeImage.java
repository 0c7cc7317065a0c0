// Stand-in for Mojang's NativeImage, decoded with ImageIO.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Unlike the game's class, the image lives on the Java heap and there is no close.
 */
public class NativeImage {
    public final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage m_85058_(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("Not an image");
        }
        return new NativeImage(image);
    }
}
