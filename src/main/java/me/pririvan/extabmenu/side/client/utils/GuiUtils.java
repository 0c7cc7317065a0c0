/*
 * Shared helpers for the tab menu screens: an inclusive hit test, scaled texture drawing, a UI
 * click sound, and converting design units to screen units using TabMenuScreen.GUI_SCALE_MODIFIER.
 * All the scaling helpers read that modifier at call time, so callers that cache their results
 * must recompute them when it changes.
 */
package me.pririvan.extabmenu.side.client.utils;

import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class GuiUtils {

    private static final Holder.Reference<SoundEvent> CLICK_SOUND = SoundEvents.f_12490_;

    public static boolean isMouseOverRect(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive. With x=10 and width=5, mouseX values 10 through 15 match,
        // which is six pixels.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    public static void drawElement(GuiGraphics guiGraphics, int x, int y, int originalWidth, int originalHeight, int width, int height, ResourceLocation resourceLocation) {
        // originalWidth * scaleX gives back about width, truncated to int. A zero original size
        // would make the scale infinite or NaN.
        float scaleX = (float) width / originalWidth;
        float scaleY = (float) height / originalHeight;

        guiGraphics.m_280163_(resourceLocation, x, y, 0.0F, 0.0F, width, height, (int) (originalWidth * scaleX), (int) (originalHeight * scaleY));
    }

    public static void playClickSound() {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(CLICK_SOUND, 1.0F));
    }

    public static int scaleUnit(int originalUnit) {
        // The factor is 0.5 + M*0.5. M=1 leaves units unchanged, and M=2 gives 1.5, so 29 becomes
        // 43 after truncation.
        return (int) (originalUnit * (0.5 + TabMenuScreen.GUI_SCALE_MODIFIER * 0.5));
    }

    public static int scaleTextYOffset(int originalUnit) {
        // Same factor, then subtracts M-1. For M=2, 10 becomes 15 - 1 = 14.
        return (int) (originalUnit * (0.5 + TabMenuScreen.GUI_SCALE_MODIFIER * 0.5) - (TabMenuScreen.GUI_SCALE_MODIFIER - 1));
    }

    public static int scaleTextXOffset(int originalUnit) {
        // Above modifier 1 it subtracts one unit from the scaled value. Otherwise it gives the
        // same result as scaleUnit.
        if (TabMenuScreen.GUI_SCALE_MODIFIER > 1) {
            return (int) (originalUnit * (0.5 + TabMenuScreen.GUI_SCALE_MODIFIER * 0.5) - 1);
        } else {
            return scaleUnit(originalUnit);
        }
    }

}
