// Stand-in for Minecraft's Util: opening an address is the OS browser's part, so it is logged.
package net.minecraft;

import com.mojang.logging.LogUtils;

import java.net.URI;

import org.slf4j.Logger;

public class Util {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static OS m_137581_() {
        return OS.CURRENT;
    }

    public enum OS {
        CURRENT;

        public void m_137648_(URI uri) {
            LOGGER.info("Opening {}", uri);
        }
    }
}
