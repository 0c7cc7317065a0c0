/*
 * Defines a tab-menu page: render draws it at a given top-left corner using the mouse position,
 * and handleMouseClick handles a click.
 */
package me.pririvan.extabmenu.side.client.screen.pages;

import net.minecraft.client.gui.GuiGraphics;

public interface IPage {
    void render(GuiGraphics graphics, int x, int y, int mouseX, int mouseY);
    void handleMouseClick(double mouseX, double mouseY);
}
