// Stand-in for Minecraft's Screen: init gives it the client, font and window size; ESC closes it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected Minecraft minecraft;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    /**
     * The title is dropped here; the game's Screen keeps it.
     */
    protected Screen(Component title) {
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    /** Draws the screen's widgets; the stand-in has none. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /**
     * Only ESC is handled here; the game's Screen also moves focus with Tab and the arrow keys.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    public boolean m_6913_() {
        return true;
    }

    public void m_7379_() {
        minecraft.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
