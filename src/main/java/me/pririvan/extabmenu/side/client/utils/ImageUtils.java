/*
 * Downloads a skin image for the given username from a fixed web endpoint and registers it with
 * the texture manager under ProfilePage.SKIN. On an I/O error only the message is logged, and no
 * new texture is registered.
 */
package me.pririvan.extabmenu.side.client.utils;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import me.pririvan.extabmenu.ExTabMenu;
import me.pririvan.extabmenu.side.client.screen.pages.ProfilePage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;

public class ImageUtils {

    private static final String IMAGE_URL = "https://portal.example/engine/ajax/lk/skin3d.php?login=";

    public static void initSkinImage(String username) {
        try {
            URL url = new URL(IMAGE_URL + username);
            NativeImage nativeImage;
            // The stream is closed once the image is decoded, before the texture is created.
            try (InputStream is = url.openStream()) {
                nativeImage = NativeImage.m_85058_(is);
            }
            Minecraft.m_91087_().m_91097_().m_118495_(ProfilePage.SKIN, new DynamicTexture(nativeImage));
        } catch (IOException e) {
            ExTabMenu.LOGGER.error(e.getMessage());
        }
    }

}
