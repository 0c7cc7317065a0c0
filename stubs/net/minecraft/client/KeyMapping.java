// Stand-in for Minecraft's KeyMapping: a press of the key counts a click that consumeClick takes.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyMapping {
    /** The mappings registered through RegisterKeyMappingsEvent, by key. */
    public static final Map<InputConstants.Key, KeyMapping> MAP = new ConcurrentHashMap<>();

    public final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.key = type.getOrCreate(keyCode);
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public static void m_90835_(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }
}
