package me.pririvan.extabmenu.side.client.screen.pages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.pririvan.extabmenu.core.settings.Setting;
import me.pririvan.extabmenu.core.settings.SettingHandler;
import me.pririvan.extabmenu.side.client.config.CConfig;
import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;
import me.pririvan.extabmenu.side.client.screen.fonts.FontContainer;
import me.pririvan.extabmenu.side.client.utils.GuiUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class SettingsPage implements IPage {
    private static final Component DARK_MODE_TITLE = Component.m_237115_(
            "gui.extabmenu.settings.dark_mode.title");
    private static final Component DARK_MODE_DESCRIPTION = Component.m_237115_(
            "gui.extabmenu.settings.dark_mode.description");
    private static final Component ACTIVE_TAB_TITLE = Component.m_237115_(
            "gui.extabmenu.settings.active_tab.title");
    private static final Component ACTIVE_TAB_DESCRIPTION = Component.m_237115_(
            "gui.extabmenu.settings.active_tab.description");
    private static final Component GUI_SCALE_TITLE = Component.m_237115_(
            "gui.extabmenu.settings.gui_scale.title");
    private static final Component GUI_SCALE_DESCRIPTION = Component.m_237115_(
            "gui.extabmenu.settings.gui_scale.description");
    /**
     * A setting's position in this shared list is its key in settingHandlers: 0 dark mode, 1
     * active tab, 2 GUI scale. Reordering the list without changing the handlers applies changes
     * to the wrong config.
     */
    private static final List<Setting<?>> settings = Stream.of(
            new Setting<>(DARK_MODE_TITLE, DARK_MODE_DESCRIPTION, CConfig.isDarkThemeEnabled),
            new Setting<>(ACTIVE_TAB_TITLE, ACTIVE_TAB_DESCRIPTION, CConfig.saveActiveTab),
            new Setting<>(GUI_SCALE_TITLE, GUI_SCALE_DESCRIPTION, CConfig.guiScale)
    ).collect(Collectors.toList());
    private final Font font;

    private int topLeftX;
    private int topLeftY;
    /**
     * The keys must match the positions of the settings in the settings list.
     */
    private final Map<Integer, SettingHandler> settingHandlers = new HashMap<>();

    private static int CHECKBOX_X_OFFSET;
    private static int CHECKBOX_Y_OFFSET;
    private static int CHECKBOX_SIZE;
    private static int CHECKBOX_MARK_X_OFFSET;
    private static int CHECKBOX_MARK_Y_OFFSET;
    private static int CHECKBOX_MARK_SIZE;
    private static int CHECKBOX_TEXT_X_OFFSET;
    private static int CHECKBOX_TEXT_Y_OFFSET;
    private static int TITLE_X_OFFSET;
    private static int TITLE_Y_OFFSET;
    private static int DESCRIPTION_X_OFFSET;
    private static int DESCRIPTION_Y_OFFSET;
    private static int PANEL_X_OFFSET;
    private static int PANEL_Y_OFFSET;
    private static int PANEL_GAP;
    private static int PANEL_WIDTH;
    private static int PANEL_HEIGHT;

    public SettingsPage(Font font) {
        this.font = font;
        initializeSettingHandlers();
    }

    /**
     * Initialize the setting handlers
     */
    private void initializeSettingHandlers() {
        // Each cast must match the runtime type of that setting's value. A mismatch throws
        // ClassCastException when the panel is clicked.
        settingHandlers.put(0, value -> {
            CConfig.IS_DARK_THEME_ENABLED.set((Boolean) value);
            TabMenuScreen.IS_DARK_THEME_ENABLED = (Boolean) value;
        });

        settingHandlers.put(1, value -> {
            CConfig.SAVE_ACTIVE_TAB.set((Boolean) value);
            TabMenuScreen.SAVE_ACTIVE_TAB = (Boolean) value;
        });

        // The new scale is written to the config and to the screen before all coordinates are
        // recalculated, so the next frame lays out at the new scale.
        settingHandlers.put(2, value -> {
            CConfig.GUI_SCALE.set((Integer) value);
            TabMenuScreen.GUI_SCALE_MODIFIER = (Integer) value;
            TabMenuScreen.calculateScaledCoordinates();
        });
    }

    /**
     * Calculate the scaled coordinates of the individual elements based on the GUI scale modifier
     */
    public static void calculateScaledCoordinates() {
        // The mark is inset from the box on both axes: 137 - 135 = 2 and 10 - 8 = 2. With a size
        // of 4, that leaves 2 + 4 + 2 = 8, which centers it in the 8-unit box.
        CHECKBOX_X_OFFSET = GuiUtils.scaleUnit(135);
        CHECKBOX_Y_OFFSET = GuiUtils.scaleUnit(8);
        CHECKBOX_SIZE = GuiUtils.scaleUnit(8);
        CHECKBOX_MARK_X_OFFSET = GuiUtils.scaleUnit(137);
        CHECKBOX_MARK_Y_OFFSET = GuiUtils.scaleUnit(10);
        CHECKBOX_MARK_SIZE = GuiUtils.scaleUnit(4);

        // The scale number's position uses the text scalers, so it follows the same scaling as
        // titles and descriptions.
        CHECKBOX_TEXT_X_OFFSET = GuiUtils.scaleTextXOffset(139);
        CHECKBOX_TEXT_Y_OFFSET = GuiUtils.scaleTextYOffset(11);


        TITLE_X_OFFSET = GuiUtils.scaleTextXOffset(8);
        TITLE_Y_OFFSET = GuiUtils.scaleTextYOffset(8);
        DESCRIPTION_X_OFFSET = GuiUtils.scaleTextXOffset(8);
        DESCRIPTION_Y_OFFSET = GuiUtils.scaleTextYOffset(15);
        PANEL_X_OFFSET = GuiUtils.scaleUnit(100);
        PANEL_Y_OFFSET = GuiUtils.scaleUnit(65);
        PANEL_GAP = GuiUtils.scaleUnit(8);
        PANEL_WIDTH = GuiUtils.scaleUnit(150);
        PANEL_HEIGHT = GuiUtils.scaleUnit(23);

        // Titles and descriptions are replaced with styled copies on every call; the shared
        // Setting objects keep whatever was applied last.
        for (Setting<?> setting : settings) {
            setting.setTitle(
                    setting.getTitle().m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_BOLD_MEDIUM)));
            setting.setDescription(
                    setting.getDescription().m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_SMALL)));
        }
    }

    /**
     * Render the settings page
     *
     * @param graphics The graphics context
     * @param topLeftX The x coordinate of the top left corner
     * @param topLeftY The y coordinate of the top left corner
     * @param mouseX   The x coordinate of the mouse
     * @param mouseY   The y coordinate of the mouse
     */
    @Override
    public void render(GuiGraphics graphics, int topLeftX, int topLeftY, int mouseX, int mouseY) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;

        int x = this.topLeftX + PANEL_X_OFFSET;
        int y = this.topLeftY + PANEL_Y_OFFSET;

        for (Setting<?> setting : settings) {
            // Panels stack by list index. In base units, index 2 sits at 65 + 2 * (23 + 8) = 127
            // below the panel top. indexOf assumes each setting appears in the list once.
            int panelY = y + settings.indexOf(setting) * (PANEL_HEIGHT + PANEL_GAP);
            // The panel origin is passed twice because it serves both as the draw position and as
            // the hover rectangle.
            drawSettingPanel(graphics, x, panelY, setting, mouseX, mouseY, x, panelY);
        }
    }

    /**
     * Handle the mouse click event
     *
     * @param mouseX The x coordinate of the mouse
     * @param mouseY The y coordinate of the mouse
     */
    @Override
    public void handleMouseClick(double mouseX, double mouseY) {
        // The coordinates come from the latest render; before the first render, both corner values
        // are 0.
        int x = this.topLeftX + PANEL_X_OFFSET;
        int y = this.topLeftY + PANEL_Y_OFFSET;

        for (Setting<?> setting : settings) {
            int index = settings.indexOf(setting);
            int panelY = y + index * (PANEL_HEIGHT + PANEL_GAP);

            // The mouse position is truncated to int to match the integer layout used when
            // drawing.
            if (GuiUtils.isMouseOverRect((int) mouseX, (int) mouseY, x, panelY, PANEL_WIDTH, PANEL_HEIGHT)) {
                GuiUtils.playClickSound();
                // The toggle happens before the handler runs, so the handler receives the new
                // value. An index with no handler falls back to a no-op.
                setting.toggleValue();
                settings.set(index, setting);

                // Handle the setting change
                settingHandlers.getOrDefault(index, value -> {
                }).handle(setting.getValue());
            }
        }
    }

    /**
     * Draw the setting panel
     *
     * @param graphics  The graphics context
     * @param x         The x coordinate of the panel
     * @param y         The y coordinate of the panel
     * @param setting   The setting to draw
     * @param mouseX    The x coordinate of the mouse
     * @param mouseY    The y coordinate of the mouse
     * @param rectX     The x coordinate of the rectangle
     * @param rectY     The y coordinate of the rectangle
     */
    private void drawSettingPanel(GuiGraphics graphics, int x, int y, Setting<?> setting, int mouseX, int mouseY,
                                  int rectX, int rectY) {
        int hoverColor = getHoverColor(mouseX, mouseY, rectX, rectY);

        graphics.m_280509_(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, hoverColor);

        drawCheckBox(graphics, x, y, setting);
        drawText(graphics, font, setting.getTitle(), setting.getDescription(), x, y);
    }

    /**
     * Get the hover color of the panel
     *
     * @param mouseX The x coordinate of the mouse
     * @param mouseY The y coordinate of the mouse
     * @param rectX  The x coordinate of the rectangle
     * @param rectY  The y coordinate of the rectangle
     * @return The hover color
     */
    private int getHoverColor(int mouseX, int mouseY, int rectX, int rectY) {
        return GuiUtils.isMouseOverRect(mouseX, mouseY, rectX, rectY, PANEL_WIDTH, PANEL_HEIGHT) ? TabMenuScreen.BACKGROUND_80 : TabMenuScreen.BACKGROUND_60;
    }

    /**
     * Draw the checkbox
     *
     * @param graphics The graphics context
     * @param x        The x coordinate of the panel
     * @param y        The y coordinate of the panel
     * @param setting  The setting to draw
     */
    private void drawCheckBox(GuiGraphics graphics, int x, int y, Setting<?> setting) {
        graphics.m_280509_(x + CHECKBOX_X_OFFSET, y + CHECKBOX_Y_OFFSET, x + CHECKBOX_X_OFFSET + CHECKBOX_SIZE,
                      y + CHECKBOX_Y_OFFSET + CHECKBOX_SIZE, TabMenuScreen.INVERSE_BACKGROUND_25);

        // A Boolean shows the inner mark only when true. An Integer shows its number instead. Any
        // other type leaves only the empty box.
        if (setting.getValue() instanceof Boolean && (Boolean) setting.getValue()) {
            graphics.m_280509_(x + CHECKBOX_MARK_X_OFFSET, y + CHECKBOX_MARK_Y_OFFSET,
                          x + CHECKBOX_MARK_X_OFFSET + CHECKBOX_MARK_SIZE, y + CHECKBOX_MARK_Y_OFFSET + CHECKBOX_MARK_SIZE, TabMenuScreen.BACKGROUND_80);
        } else if (setting.getValue() instanceof Integer) {
            Component guiScale = Component.m_237113_(setting.getValue().toString()).m_130948_(
                    Style.f_131099_.m_131150_(FontContainer.INTER_BOLD_MEDIUM));
            FormattedCharSequence formattedCharSequence = guiScale.m_7532_();
            // Half the text width is subtracted so the number is centered on
            // CHECKBOX_TEXT_X_OFFSET.
            graphics.m_280614_(font, guiScale, x + CHECKBOX_TEXT_X_OFFSET - font.m_92724_(formattedCharSequence) / 2,
                                y + CHECKBOX_TEXT_Y_OFFSET, TabMenuScreen.BACKGROUND_100, false);
        }
    }

    /**
     * Draw the title and description
     *
     * @param graphics    The graphics context
     * @param font        The font to draw
     * @param title       The title of the setting
     * @param description The description of the setting
     * @param x           The x coordinate of the panel
     * @param y           The y coordinate of the panel
     */
    private void drawText(GuiGraphics graphics, Font font, Component title, Component description, int x, int y) {
        graphics.m_280614_(font, title, x + TITLE_X_OFFSET, y + TITLE_Y_OFFSET, TabMenuScreen.FONT_PRIMARY, false);
        graphics.m_280614_(font, description, x + DESCRIPTION_X_OFFSET, y + DESCRIPTION_Y_OFFSET,
                            TabMenuScreen.FONT_PRIMARY, false);
    }
}
