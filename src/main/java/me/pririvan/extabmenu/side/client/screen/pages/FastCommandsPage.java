/*
 * Shows up to six entries from the static fastCommands list as hoverable panels, two per row.
 * render saves the page's top-left corner so that handleMouseClick can rebuild the same grid and
 * hit-test it. A click on a panel sets the client screen to null, plays a click sound and sends an
 * ExecuteCommandC2SPacket to the server. Layout sizes live in static fields shared by all
 * instances, and calculateScaledCoordinates fills them. Text styling relies on FontContainer
 * having picked its fonts first.
 */
package me.pririvan.extabmenu.side.client.screen.pages;

import java.util.ArrayList;
import java.util.List;

import me.pririvan.extabmenu.core.data.FastCommand;
import me.pririvan.extabmenu.core.network.PacketManager;
import me.pririvan.extabmenu.core.network.packets.ExecuteCommandC2SPacket;
import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;
import me.pririvan.extabmenu.side.client.screen.fonts.FontContainer;
import me.pririvan.extabmenu.side.client.utils.GuiUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/**
 * Draws up to MAX_COMMANDS fast commands as clickable panels in a two-column grid. The static layout
 * fields are 0 until calculateScaledCoordinates has run.
 */
public class FastCommandsPage implements IPage {
    /**
     * None of these four components is drawn by this class; handleMouseClick only puts them into
     * the packet it sends.
     */
    private static final Component TITLE = Component.m_237115_("message.extabmenu.fast_commands.title").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.GOLD));
    private static final Component SUBTITLE = Component.m_237115_("message.extabmenu.fast_commands.subtitle").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.GRAY));
    private static final Component TO_CREATE_REGION = Component.m_237115_("message.extabmenu.fast_commands.to_create_region").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.GREEN));
    private static final Component CLICK_HERE = Component.m_237115_("message.extabmenu.fast_commands.click_here");
    /**
     * The list is public, static and mutable, and both render and handleMouseClick read it on each
     * call. Entries past MAX_COMMANDS are never shown and can never be clicked.
     */
    public static List<FastCommand> fastCommands = new ArrayList<>();
    private final Font font;
    /**
     * Only render sets these. Before the first render they are 0, so a click is tested against a
     * grid anchored at the origin.
     */
    private int topLeftX, topLeftY;
    private static int CIRCLE_WIDTH;
    private static int CIRCLE_HEIGHT;
    private static int ICON_WIDTH;
    private static int ICON_HEIGHT;
    private static int PANEL_WIDTH;
    private static int PANEL_HEIGHT;
    private static int PANEL_X_OFFSET;
    private static int PANEL_Y_OFFSET;
    private static int GAP;
    /**
     * Unlike the other layout values this one is not scaled; it is fixed at 6, which gives at most
     * three rows of two.
     */
    private static int MAX_COMMANDS;
    private static int ELEMENT_X_OFFSET;
    private static int ELEMENT_Y_OFFSET;
    private static int ELEMENT_WIDTH;
    private static int ELEMENT_HEIGHT;
    private static int ICON_X_OFFSET;
    private static int ICON_Y_OFFSET;
    private static int ICON_BG_X;
    private static int ICON_BG_Y;
    private static int TITLE_X_OFFSET;
    private static int TITLE_Y_OFFSET;

    public FastCommandsPage(Font font) {
        this.font = font;
    }

    @Override
    public void render(GuiGraphics graphics, int topLeftX, int topLeftY, int mouseX, int mouseY) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;

        int x = this.topLeftX + PANEL_X_OFFSET;
        int y = this.topLeftY + PANEL_Y_OFFSET;

        // Panels are laid out in a two-column grid
        for (int i = 0; i < Math.min(fastCommands.size(), MAX_COMMANDS); i++) {
            // Example: for i = 3, row = 1 and col = 1, so the panel sits one PANEL_WIDTH + GAP to
            // the right and one PANEL_HEIGHT + GAP down from the grid origin.
            int row = i / 2;
            int col = i % 2;

            FastCommand fastCommand = fastCommands.get(i);

            int panelX = x + col * (PANEL_WIDTH + GAP);
            int panelY = y + row * (PANEL_HEIGHT + GAP);
            // The panel position is passed twice, once as the place to draw and once as the hover
            // rectangle, so the highlighted area always matches the drawn panel.
            drawPanel(graphics, panelX, panelY, fastCommand, mouseX, mouseY, panelX, panelY);
        }
    }

    @Override
    public void handleMouseClick(double mouseX, double mouseY) {
        int x = topLeftX + PANEL_X_OFFSET;
        int y = topLeftY + PANEL_Y_OFFSET;

        // This loop must keep the same grid formula as render. If the two differ, a click would
        // trigger a different panel from the one the player sees.
        for (int i = 0; i < Math.min(fastCommands.size(), MAX_COMMANDS); i++) {
            int row = i / 2;
            int col = i % 2;

            FastCommand fastCommand = fastCommands.get(i);

            int panelX = x + col * (PANEL_WIDTH + GAP);
            int panelY = y + row * (PANEL_HEIGHT + GAP);

            // The mouse coordinates are truncated to int before the rectangle test.
            if (GuiUtils.isMouseOverRect((int) mouseX, (int) mouseY, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT)) {
                Minecraft.m_91087_().m_91152_(null);
                GuiUtils.playClickSound();

                // The packet carries the command list, the region-tooltip flag and the four styled
                // components.
                PacketManager.sendToServer(new ExecuteCommandC2SPacket(fastCommand.getCommands(), fastCommand.hasRegionTooltips(), TITLE, SUBTITLE, TO_CREATE_REGION, CLICK_HERE));
            }
        }
    }

    /**
     * Must run before render or handleMouseClick uses the layout, and again when the scale
     * changes.
     */
    public static void calculateScaledCoordinates() {
        // Each value is given in unscaled design units and converted through GuiUtils.scaleUnit.
        // For example, a panel is 150 units wide before scaling.
        CIRCLE_WIDTH = GuiUtils.scaleUnit(29);
        CIRCLE_HEIGHT = GuiUtils.scaleUnit(29);
        ICON_WIDTH = GuiUtils.scaleUnit(15);
        ICON_HEIGHT = GuiUtils.scaleUnit(15);
        PANEL_WIDTH = GuiUtils.scaleUnit(150);
        PANEL_HEIGHT = GuiUtils.scaleUnit(38);
        PANEL_X_OFFSET = GuiUtils.scaleUnit(19);
        PANEL_Y_OFFSET = GuiUtils.scaleUnit(46);
        GAP = GuiUtils.scaleUnit(12);
        MAX_COMMANDS = 6;
        ELEMENT_X_OFFSET = GuiUtils.scaleUnit(8);
        ELEMENT_Y_OFFSET = GuiUtils.scaleUnit(4);
        ELEMENT_WIDTH = GuiUtils.scaleUnit(117);
        ELEMENT_HEIGHT = GuiUtils.scaleUnit(117);
        ICON_X_OFFSET = GuiUtils.scaleUnit(15);
        ICON_Y_OFFSET = GuiUtils.scaleUnit(11);
        ICON_BG_X = GuiUtils.scaleUnit(60);
        ICON_BG_Y = GuiUtils.scaleUnit(60);
        TITLE_X_OFFSET = GuiUtils.scaleUnit(43);
        TITLE_Y_OFFSET = GuiUtils.scaleUnit(16);
    }

    private void drawPanel(GuiGraphics graphics, int x, int y, FastCommand fastCommand, int mouseX, int mouseY, int rectX, int rectY) {
        // A hovered panel gets the BACKGROUND_80 fill; every other panel gets BACKGROUND_60.
        int hoverColor = (GuiUtils.isMouseOverRect(mouseX, mouseY, rectX, rectY, PANEL_WIDTH, PANEL_HEIGHT)) ? TabMenuScreen.BACKGROUND_80 : TabMenuScreen.BACKGROUND_60;
        graphics.m_280509_(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, hoverColor);

        // The circle is drawn before the icon so that the icon appears on top of it.
        GuiUtils.drawElement(graphics, x + ELEMENT_X_OFFSET, y + ELEMENT_Y_OFFSET, ELEMENT_WIDTH, ELEMENT_HEIGHT, CIRCLE_WIDTH, CIRCLE_HEIGHT, TabMenuScreen.CIRCLE);
        GuiUtils.drawElement(graphics, x + ICON_X_OFFSET, y + ICON_Y_OFFSET, ICON_BG_X, ICON_BG_Y, ICON_WIDTH, ICON_HEIGHT, fastCommand.getIcon());

        // The title font comes from FontContainer.INTER_MEDIUM_BIG, so calculateScaledFont must
        // have run first. The trailing false draws the title without a shadow.
        graphics.m_280614_(font, Component.m_237113_(fastCommand.getTitle()).m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_MEDIUM_BIG)), x + TITLE_X_OFFSET, y + TITLE_Y_OFFSET, TabMenuScreen.FONT_PRIMARY, false);
    }
}
