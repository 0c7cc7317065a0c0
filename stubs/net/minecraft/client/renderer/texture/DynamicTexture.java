// Stand-in for Minecraft's DynamicTexture.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/**
 * Uploads nothing to the GPU, unlike the game's class.
 */
public class DynamicTexture extends AbstractTexture {
    public DynamicTexture(NativeImage image) {
        super(image.image);
    }
}
