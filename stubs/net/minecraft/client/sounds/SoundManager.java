// Stand-in for Minecraft's SoundManager: the speakers are the device's part, so each sound is logged.
package net.minecraft.client.sounds;

import com.mojang.logging.LogUtils;

import net.minecraft.client.resources.sounds.SoundInstance;

import org.slf4j.Logger;

public class SoundManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    public void m_120367_(SoundInstance sound) {
        LOGGER.info("Playing sound {}", sound.getLocation());
    }
}
