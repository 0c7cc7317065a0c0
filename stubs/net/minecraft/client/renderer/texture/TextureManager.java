// Stand-in for Minecraft's TextureManager: registered textures first, else the PNG at
// assets/<namespace>/<path> on the class path; a missing one is logged once and drawn as the
// game's magenta and black placeholder.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public class TextureManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final BufferedImage MISSING = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);

    static {
        MISSING.setRGB(0, 0, 0xFFF800F8);
        MISSING.setRGB(1, 1, 0xFFF800F8);
        MISSING.setRGB(1, 0, 0xFF000000);
        MISSING.setRGB(0, 1, 0xFF000000);
    }

    private final Map<ResourceLocation, AbstractTexture> textures = new ConcurrentHashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        textures.put(location, texture);
    }

    public BufferedImage getImage(ResourceLocation location) {
        return textures.computeIfAbsent(location, TextureManager::load).image;
    }

    private static AbstractTexture load(ResourceLocation location) {
        String path = "assets/" + location.namespace() + "/" + location.path();
        // Reads from the class path only, so resource packs, which the game's manager also
        // consults, are never seen.
        try (InputStream stream = TextureManager.class.getClassLoader().getResourceAsStream(path)) {
            if (stream == null) {
                throw new IOException(path + " not found");
            }
            return new DynamicTexture(NativeImage.m_85058_(stream));
        } catch (IOException e) {
            LOGGER.warn("Missing texture {}: {}", location, e.getMessage());
            return new AbstractTexture(MISSING) {
            };
        }
    }
}
