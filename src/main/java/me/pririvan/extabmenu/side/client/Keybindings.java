/*
 * Holds the mod's key mappings in a single shared instance, which the client tick handler polls to
 * open the tab menu.
 */
package me.pririvan.extabmenu.side.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public class Keybindings {

    public static final Keybindings INSTANCE = new Keybindings();
    private final static String CATEGORY = "key.categories.extabmenu";

    private Keybindings() {
    }

    /**
     * Defaults to F4 as a keyboard key symbol. The name and category are translation keys, not
     * display text.
     */
    public final KeyMapping openMenuKey = new KeyMapping(
            "key.extabmenu.open_menu",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F4,
            CATEGORY
    );

}
