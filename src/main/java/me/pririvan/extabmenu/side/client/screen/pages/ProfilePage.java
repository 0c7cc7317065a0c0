/*
 * Renders the player-profile page of the tab menu: a left box with the local player's name and a
 * skin image, and a right box with six labelled stat rows. The constructor reads the local
 * player's name and sends an ApiRequestC2SPacket for it. Stat values come from the static
 * PLAYER_STATS, which is shared by every instance and read on each frame.
 * calculateScaledCoordinates must run before render, since every layout field is a static int that
 * stays 0 until then. render stores the panel origin and then draws the skin section followed by
 * the stats section.
 */
package me.pririvan.extabmenu.side.client.screen.pages;

import me.pririvan.extabmenu.core.data.PlayerStats;
import me.pririvan.extabmenu.core.network.PacketManager;
import me.pririvan.extabmenu.core.network.packets.ApiRequestC2SPacket;
import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;
import me.pririvan.extabmenu.side.client.screen.fonts.FontContainer;
import me.pririvan.extabmenu.side.client.utils.GuiUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class ProfilePage implements IPage {
    public static final ResourceLocation SKIN = new ResourceLocation("extabmenu", "textures/gui/skin.png");
    /**
     * Stays null until assigned; while it is null, only the six key labels are shown and no
     * values.
     */
    public static PlayerStats PLAYER_STATS = null;
    /**
     * The label fields are not final because calculateScaledCoordinates replaces each one with a
     * restyled copy of its current value.
     */
    private static Component REGISTRATION_DATE = Component.m_237115_("gui.extabmenu.profile.registration_date");
    private static Component BALANCE = Component.m_237115_("gui.extabmenu.profile.balance");
    private static Component COINS = Component.m_237115_("gui.extabmenu.profile.coins");
    private static Component MONTH_ONLINE = Component.m_237115_("gui.extabmenu.profile.month_online");
    private static Component TOTAL_ONLINE = Component.m_237115_("gui.extabmenu.profile.total_online");
    private static Component STATUS = Component.m_237115_("gui.extabmenu.profile.status");
    private final Font font;

    /**
     * Stays null if f_91074_ was null when the page was built, and that null is then passed to the
     * packet and to the username component.
     */
    private String playerName;
    /**
     * Overwritten on every render call, so drawSkinSection and drawStatsSection must only run
     * after render has set the current panel origin.
     */
    private int topLeftX;
    private int topLeftY;

    private static int SKIN_SECTION_X_OFFSET;
    private static int SKIN_SECTION_Y_OFFSET;
    private static int SKIN_SECTION_WIDTH;
    private static int SKIN_SECTION_HEIGHT;
    private static int SKIN_SECTION_HEADER_HEIGHT;
    private static int USERNAME_X_OFFSET;
    private static int USERNAME_Y_OFFSET;
    private static int SKIN_X_OFFSET;
    private static int SKIN_Y_OFFSET;
    /**
     * The ORIGINAL pair and the drawn pair keep nearly the same aspect ratio: 129/261 ≈ 0.49 and
     * 50/102 ≈ 0.49.
     */
    private static int SKIN_ORIGINAL_WIDTH;
    private static int SKIN_ORIGINAL_HEIGHT;
    private static int SKIN_WIDTH;
    private static int SKIN_HEIGHT;

    private static int STATS_SECTION_X_OFFSET;
    private static int STATS_SECTION_Y_OFFSET;
    private static int STATS_SECTION_WIDTH;
    private static int STATS_SECTION_HEIGHT;
    private static int STATS_KEY_TEXT_X_OFFSET;
    private static int STATS_KEY_TEXT_Y_OFFSET;
    private static int STATS_VALUE_TEXT_X_OFFSET;
    private static int STATS_VALUE_TEXT_Y_OFFSET;
    /**
     * Both this and STATS_ROW_TEXT_Y_OFFSET start from 58, but the text value goes through
     * scaleTextYOffset, so text and row boxes can shift apart at some scales.
     */
    private static int STATS_ROW_Y_OFFSET;
    private static int STATS_ROW_TEXT_Y_OFFSET;
    private static int STATS_ROW_GAP;
    private static int STATS_ROW_HEIGHT;
    private static int STATS_ROW_TEXT_HEIGHT;

    public ProfilePage(Font font) {
        this.font = font;
        // Guards the name lookup only; the stats request below is sent regardless.
        if (Minecraft.m_91087_().f_91074_ != null)
            this.playerName = Minecraft.m_91087_().f_91074_.m_7755_().getString();

        // Request the player's stats from the server
        PacketManager.sendToServer(new ApiRequestC2SPacket(playerName));
    }

    /**
     * Render the profile page
     *
     * @param graphics The graphics object
     * @param topLeftX The x-coordinate of the top-left corner of the panel
     * @param topLeftY The y-coordinate of the top-left corner of the panel
     * @param mouseX   The x-coordinate of the mouse cursor
     * @param mouseY   The y-coordinate of the mouse cursor
     */
    @Override
    public void render(GuiGraphics graphics, int topLeftX, int topLeftY, int mouseX, int mouseY) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;

        drawSkinSection(graphics);
        drawStatsSection(graphics, mouseX, mouseY);
    }

    /**
     * Handle mouse click events
     *
     * @param mouseX The x-coordinate of the mouse cursor
     * @param mouseY The y-coordinate of the mouse cursor
     */
    @Override
    public void handleMouseClick(double mouseX, double mouseY) {

    }

    /**
     * Calculate the scaled coordinates of the individual elements based on the GUI scale modifier
     */
    public static void calculateScaledCoordinates() {
        // Each literal is a layout distance at the base scale passed through GuiUtils.scaleUnit,
        // while text positions use scaleTextXOffset or scaleTextYOffset instead.
        SKIN_SECTION_X_OFFSET = GuiUtils.scaleUnit(19);
        SKIN_SECTION_Y_OFFSET = GuiUtils.scaleUnit(46);
        SKIN_SECTION_WIDTH = GuiUtils.scaleUnit(63);
        SKIN_SECTION_HEIGHT = GuiUtils.scaleUnit(128);
        SKIN_SECTION_HEADER_HEIGHT = GuiUtils.scaleUnit(10);
        // 51 is the skin box's horizontal centre, 19 + 63/2 ≈ 50.5, and the username is centred on
        // it.
        USERNAME_X_OFFSET = GuiUtils.scaleTextXOffset(51);
        USERNAME_Y_OFFSET = GuiUtils.scaleTextYOffset(50);
        // 26 ≈ 19 + (63 − 50)/2, which centres the 50-wide skin inside the 63-wide box.
        SKIN_X_OFFSET = GuiUtils.scaleUnit(26);
        SKIN_Y_OFFSET = GuiUtils.scaleUnit(63);
        SKIN_ORIGINAL_WIDTH = GuiUtils.scaleUnit(129);
        SKIN_ORIGINAL_HEIGHT = GuiUtils.scaleUnit(261);
        SKIN_WIDTH = GuiUtils.scaleUnit(50);
        SKIN_HEIGHT = GuiUtils.scaleUnit(102);

        STATS_SECTION_X_OFFSET = GuiUtils.scaleUnit(100);
        STATS_SECTION_Y_OFFSET = GuiUtils.scaleUnit(46);
        STATS_SECTION_WIDTH = GuiUtils.scaleUnit(231);
        STATS_SECTION_HEIGHT = GuiUtils.scaleUnit(128);
        // Keys start 9 units inside the box (100 + 9). Values end at 323, which is 8 units inside
        // the right edge (100 + 231 = 331).
        STATS_KEY_TEXT_X_OFFSET = GuiUtils.scaleUnit(109);
        STATS_KEY_TEXT_Y_OFFSET = GuiUtils.scaleUnit(4);
        STATS_VALUE_TEXT_X_OFFSET = GuiUtils.scaleUnit(323);
        STATS_VALUE_TEXT_Y_OFFSET = GuiUtils.scaleUnit(4);
        // Rows start 12 below the box top (46 + 12). Row 5 starts at 58 + 5·(9+10) = 153 and ends
        // at 163, inside the box bottom at 46 + 128 = 174.
        STATS_ROW_Y_OFFSET = GuiUtils.scaleUnit(58);
        STATS_ROW_GAP = GuiUtils.scaleUnit(9);
        STATS_ROW_HEIGHT = GuiUtils.scaleUnit(10);
        STATS_ROW_TEXT_Y_OFFSET = GuiUtils.scaleTextYOffset(58);
        STATS_ROW_TEXT_HEIGHT = GuiUtils.scaleUnit(10);

        // Applies the INTER_REGULAR_MEDIUM font to each key label. Because each call restyles the
        // value left by the previous call, repeated calls are expected to give the same result.
        REGISTRATION_DATE = REGISTRATION_DATE.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_MEDIUM));
        BALANCE = BALANCE.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_MEDIUM));
        COINS = COINS.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_MEDIUM));
        MONTH_ONLINE = MONTH_ONLINE.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_MEDIUM));
        TOTAL_ONLINE = TOTAL_ONLINE.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_MEDIUM));
        STATUS = STATUS.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_MEDIUM));
    }

    /**
     * Draws the player skin section
     *
     * @param graphics The graphics object
     */
    private void drawSkinSection(GuiGraphics graphics) {
        // The first call spans the whole skin box. The second uses the same corners but only the
        // top SKIN_SECTION_HEADER_HEIGHT band, layering BACKGROUND_40 twice over the header area.
        graphics.m_280509_(topLeftX + SKIN_SECTION_X_OFFSET, topLeftY + SKIN_SECTION_Y_OFFSET,
                      topLeftX + SKIN_SECTION_X_OFFSET + SKIN_SECTION_WIDTH,
                      topLeftY + SKIN_SECTION_Y_OFFSET + SKIN_SECTION_HEIGHT,
                      TabMenuScreen.BACKGROUND_40);
        graphics.m_280509_(topLeftX + SKIN_SECTION_X_OFFSET, topLeftY + SKIN_SECTION_Y_OFFSET,
                      topLeftX + SKIN_SECTION_X_OFFSET + SKIN_SECTION_WIDTH,
                      topLeftY + SKIN_SECTION_Y_OFFSET + SKIN_SECTION_HEADER_HEIGHT,
                      TabMenuScreen.BACKGROUND_40);

        // Draw username
        Component username = Component.m_237113_(playerName).m_130948_(
                Style.f_131099_.m_131150_(FontContainer.INTER_MEDIUM_MEDIUM));
        // The measured width centres the name: x = centre − width/2, so a 40-wide name starts 20
        // units left of USERNAME_X_OFFSET.
        FormattedCharSequence formattedCharSequence = username.m_7532_();

        graphics.m_280614_(font, username, topLeftX + USERNAME_X_OFFSET - font.m_92724_(formattedCharSequence) / 2,
                            topLeftY + USERNAME_Y_OFFSET, TabMenuScreen.FONT_PRIMARY, false);

        // Draw player skin
        GuiUtils.drawElement(graphics, topLeftX + SKIN_X_OFFSET, topLeftY + SKIN_Y_OFFSET, SKIN_ORIGINAL_WIDTH,
                             SKIN_ORIGINAL_HEIGHT, SKIN_WIDTH, SKIN_HEIGHT, SKIN);
    }

    /**
     * Draws the stats section, containing general information about the player
     *
     * @param graphics The graphics object
     * @param mouseX   The x-coordinate of the mouse cursor
     * @param mouseY   The y-coordinate of the mouse cursor
     */
    private void drawStatsSection(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280509_(topLeftX + STATS_SECTION_X_OFFSET, topLeftY + STATS_SECTION_Y_OFFSET,
                      topLeftX + STATS_SECTION_X_OFFSET + STATS_SECTION_WIDTH,
                      topLeftY + STATS_SECTION_Y_OFFSET + STATS_SECTION_HEIGHT,
                      TabMenuScreen.BACKGROUND_40);

        // REGISTERED | BALANCE | COINS | MONTH ONLINE | TOTAL ONLINE | STATUS
        Component[] keyComponents = {
                REGISTRATION_DATE,
                BALANCE,
                COINS,
                MONTH_ONLINE,
                TOTAL_ONLINE,
                STATUS
        };

        // Uses an empty array when stats are unknown, which lets the loop skip every value and
        // still draw the keys.
        Component[] valueComponents = PLAYER_STATS != null ? PLAYER_STATS.formComponents() : new Component[]{};

        for (int i = 0; i < keyComponents.length; i++) {
            // Row i's top is base + i·(gap + height). At base scale, row 2 starts at 58 + 2·9 +
            // 2·10 = 96.
            int startY = topLeftY + STATS_ROW_Y_OFFSET + (i * STATS_ROW_GAP) + (i * STATS_ROW_HEIGHT);
            // Text rows advance by gap plus STATS_ROW_TEXT_HEIGHT, which here equals
            // STATS_ROW_HEIGHT, so text stays aligned with its row.
            int startYText = topLeftY + STATS_ROW_TEXT_Y_OFFSET + (i * STATS_ROW_GAP) + (i * STATS_ROW_TEXT_HEIGHT);
            int startX = topLeftX + STATS_SECTION_X_OFFSET;

            // The hover test covers the full section width and one row height, so pointing
            // anywhere in the row highlights it with BACKGROUND_80.
            int hoverColor = GuiUtils.isMouseOverRect(mouseX, mouseY, startX, startY, STATS_SECTION_WIDTH,
                                                      STATS_ROW_HEIGHT) ? TabMenuScreen.BACKGROUND_80 : TabMenuScreen.BACKGROUND_60;

            graphics.m_280509_(startX, startY, topLeftX + STATS_SECTION_X_OFFSET + STATS_SECTION_WIDTH,
                          startY + STATS_ROW_HEIGHT, hoverColor);
            graphics.m_280614_(font, keyComponents[i], topLeftX + STATS_KEY_TEXT_X_OFFSET,
                                startYText + STATS_KEY_TEXT_Y_OFFSET, TabMenuScreen.FONT_PRIMARY, false);

            // When stats exist, valueComponents[i] is read for all six keys, so formComponents
            // must supply at least six entries in the same order as keyComponents.
            if (valueComponents.length > 0) {
                FormattedCharSequence formattedCharSequence = valueComponents[i].m_7532_();
                // Subtracting the full text width right-aligns each value against
                // STATS_VALUE_TEXT_X_OFFSET.
                int valueX = topLeftX + STATS_VALUE_TEXT_X_OFFSET - font.m_92724_(formattedCharSequence);

                // Rows 0 to 4 use FONT_PRIMARY, while row 5 (STATUS) takes the status colour.
                // PLAYER_STATS cannot be null here, because values exist only when it was set.
                int color = (i < 5) ? TabMenuScreen.FONT_PRIMARY : PLAYER_STATS.getStatus().color();

                graphics.m_280614_(font, valueComponents[i], valueX, startYText + STATS_VALUE_TEXT_Y_OFFSET, color,
                                    false);
            }
        }
    }
}
