/*
 * Draws up to MAX_LINKS support links as clickable panels in a two-column grid and opens a panel's
 * link when it is clicked. render stores the screen's top-left corner, and handleMouseClick
 * rebuilds the same grid from that corner, so both walk the panels in the same order with the same
 * geometry. Every size comes from static fields that calculateScaledCoordinates fills, so it has
 * to run before the first render or click. Each panel shows a circle background, an icon, a title
 * and a wrapped description.
 */
package me.pririvan.extabmenu.side.client.screen.pages;

import java.util.ArrayList;
import java.util.List;

import me.pririvan.extabmenu.core.data.SupportLink;
import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;
import me.pririvan.extabmenu.side.client.screen.fonts.FontContainer;
import me.pririvan.extabmenu.side.client.utils.GuiUtils;
import me.pririvan.extabmenu.side.client.utils.StringUtils;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class SupportPage implements IPage {

    private final Font font;
    private int topLeftX;
    private int topLeftY;

    /**
     * Shared by all instances. List order is grid order, and entries past MAX_LINKS are never
     * drawn or clickable.
     */
    public static List<SupportLink> links = new ArrayList<>();

    /**
     * These static sizes stay 0 until calculateScaledCoordinates assigns them. They only change
     * when it is called again, for example after the GUI scale changes.
     */
    private static int CIRCLE_WIDTH;
    private static int CIRCLE_HEIGHT;

    private static int ICON_WIDTH;
    private static int ICON_HEIGHT;

    private static int PANEL_WIDTH;
    private static int PANEL_HEIGHT;

    private static int PANEL_X_OFFSET;
    private static int PANEL_Y_OFFSET;

    private static int GAP;

    private static int MAX_LINKS;

    private static int ELEMENT_X_OFFSET;
    private static int ELEMENT_Y_OFFSET;
    private static int ELEMENT_SIZE;
    private static int ICON_X_OFFSET;
    private static int ICON_Y_OFFSET;
    private static int ICON_BG_XY;

    private static int TITLE_X_OFFSET;
    private static int TITLE_Y_OFFSET;

    private static int DESCRIPTION_Y_OFFSET;
    private static int DESCRIPTION_LINE_SPACING;

    /**
     * Not scaled. It is only the width limit handed to StringUtils.splitIntoLines.
     */
    private static final int DESCRIPTION_MAX_WIDTH = 35;

    public SupportPage(Font font) {
        this.font = font;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int topLeftX, int topLeftY, int mouseX, int mouseY) {
        // Remembered so that handleMouseClick can hit-test the panels where they were last drawn.
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;

        int x = topLeftX + PANEL_X_OFFSET;
        int y = topLeftY + PANEL_Y_OFFSET;

        // Panels are laid out in a grid of two columns
        for (int i = 0; i < Math.min(links.size(), MAX_LINKS); i++) {
            // At scale factor 1, link i=3 gives row 1, col 1, so panelX = x + 150 + 12 = x + 162
            // and panelY = y + 38 + 12 = y + 50.
            int row = i / 2;
            int col = i % 2;

            SupportLink link = links.get(i);

            int panelX = x + col * (PANEL_WIDTH + GAP);
            int panelY = y + row * (PANEL_HEIGHT + GAP);

            // The panel origin is passed both as the draw position and as the hover rectangle.
            drawSupportPagePanel(guiGraphics, panelX, panelY, link, mouseX, mouseY, panelX, panelY);
        }
    }

    @Override
    public void handleMouseClick(double mouseX, double mouseY) {
        // Uses the corner from the most recent render. Before any render it is 0,0.
        int x = topLeftX + PANEL_X_OFFSET;
        int y = topLeftY + PANEL_Y_OFFSET;

        for (int i = 0; i < Math.min(links.size(), MAX_LINKS); i++) {
            int row = i / 2;
            int col = i % 2;

            SupportLink link = links.get(i);

            int panelX = x + col * (PANEL_WIDTH + GAP);
            int panelY = y + row * (PANEL_HEIGHT + GAP);

            // The double mouse coordinates are truncated to ints. Edges count as inside.
            if (GuiUtils.isMouseOverRect((int) mouseX, (int) mouseY, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT)) {
                GuiUtils.playClickSound();
                // Hands the clicked panel's link string to Util.
                Util.m_137581_().m_137648_(link.link());
            }
        }
    }

    /**
     * MAX_LINKS is a fixed count and is not scaled. Every other value goes through
     * GuiUtils.scaleUnit.
     */
    public static void calculateScaledCoordinates() {
        CIRCLE_WIDTH = GuiUtils.scaleUnit(29);
        CIRCLE_HEIGHT = GuiUtils.scaleUnit(29);

        ICON_WIDTH = GuiUtils.scaleUnit(15);
        ICON_HEIGHT = GuiUtils.scaleUnit(15);

        PANEL_WIDTH = GuiUtils.scaleUnit(150);
        PANEL_HEIGHT = GuiUtils.scaleUnit(38);

        PANEL_X_OFFSET = GuiUtils.scaleUnit(19);
        PANEL_Y_OFFSET = GuiUtils.scaleUnit(46);

        GAP = GuiUtils.scaleUnit(12);

        MAX_LINKS = 6;

        ELEMENT_X_OFFSET = GuiUtils.scaleUnit(8);
        ELEMENT_Y_OFFSET = GuiUtils.scaleUnit(4);
        ELEMENT_SIZE = GuiUtils.scaleUnit(117);
        ICON_X_OFFSET = GuiUtils.scaleUnit(15);
        ICON_Y_OFFSET = GuiUtils.scaleUnit(11);
        ICON_BG_XY = GuiUtils.scaleUnit(60);

        TITLE_X_OFFSET = GuiUtils.scaleUnit(43);
        TITLE_Y_OFFSET = GuiUtils.scaleUnit(10);

        DESCRIPTION_Y_OFFSET = GuiUtils.scaleUnit(21);
        DESCRIPTION_LINE_SPACING = GuiUtils.scaleUnit(5);
    }

    private void drawSupportPagePanel(GuiGraphics guiGraphics, int x, int y, SupportLink link, int mouseX, int mouseY, int rectX, int rectY) {
        // The panel background switches from BACKGROUND_60 to BACKGROUND_80 while the mouse is
        // over it.
        int hoverColor = GuiUtils.isMouseOverRect(mouseX, mouseY, rectX, rectY, PANEL_WIDTH, PANEL_HEIGHT) ? TabMenuScreen.BACKGROUND_80 : TabMenuScreen.BACKGROUND_60;
        guiGraphics.m_280509_(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, hoverColor);

        // ELEMENT_SIZE and ICON_BG_XY are the source sizes passed to drawElement, while CIRCLE_*
        // and ICON_* are the sizes drawn on screen.
        GuiUtils.drawElement(guiGraphics, x + ELEMENT_X_OFFSET, y + ELEMENT_Y_OFFSET, ELEMENT_SIZE, ELEMENT_SIZE, CIRCLE_WIDTH, CIRCLE_HEIGHT, TabMenuScreen.CIRCLE);
        GuiUtils.drawElement(guiGraphics, x + ICON_X_OFFSET, y + ICON_Y_OFFSET, ICON_BG_XY, ICON_BG_XY, ICON_WIDTH, ICON_HEIGHT, link.icon());

        guiGraphics.m_280614_(font, Component.m_237113_(link.title()).m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_MEDIUM_BIG)), x + TITLE_X_OFFSET, y + TITLE_Y_OFFSET, TabMenuScreen.FONT_PRIMARY, false);

        // Description lines start below the title and share its x offset. Each further line moves
        // down by DESCRIPTION_LINE_SPACING.
        int descriptionY = y + DESCRIPTION_Y_OFFSET;
        List<String> lines = StringUtils.splitIntoLines(link.description(), DESCRIPTION_MAX_WIDTH);
        for (String line : lines) {
            guiGraphics.m_280614_(font, Component.m_237113_(line).m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_SMALL)), x + TITLE_X_OFFSET, descriptionY, TabMenuScreen.FONT_SECONDARY, false);
            descriptionY += DESCRIPTION_LINE_SPACING;
        }
    }

}
