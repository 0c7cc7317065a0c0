/*
 * Draws a centered tabbed menu with a header row holding a clickable logo, three text tabs and a
 * settings icon, and hands the body to whichever page object is active. Layout sizes live in
 * static fields that calculateScaledCoordinates recomputes through GuiUtils, and the constructor
 * runs it before anything is drawn. Each render call applies the theme, recenters the menu, then
 * draws the background, the header and the active page in that order. Clicks go to the active page
 * first, then switch tabs or open the logo link, writing the chosen tab back to CConfig so it can
 * be restored.
 */
package me.pririvan.extabmenu.side.client.screen;

import java.net.URI;
import java.net.URISyntaxException;

import me.pririvan.extabmenu.ExTabMenu;
import me.pririvan.extabmenu.side.client.config.CConfig;
import me.pririvan.extabmenu.side.client.screen.fonts.FontContainer;
import me.pririvan.extabmenu.side.client.screen.pages.FastCommandsPage;
import me.pririvan.extabmenu.side.client.screen.pages.IPage;
import me.pririvan.extabmenu.side.client.screen.pages.PageType;
import me.pririvan.extabmenu.side.client.screen.pages.ProfilePage;
import me.pririvan.extabmenu.side.client.screen.pages.SettingsPage;
import me.pririvan.extabmenu.side.client.screen.pages.SupportPage;
import me.pririvan.extabmenu.side.client.utils.GuiUtils;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class TabMenuScreen extends Screen {

	private ProfilePage profilePage;
	private SupportPage supportPage;
	private FastCommandsPage fastCommandsPage;
	private SettingsPage settingsPage;

	/**
	 * The page that receives render and click calls; header highlighting is decided with
	 * instanceof checks against it rather than a stored tab value.
	 */
	private IPage currentPage;

	/**
	 * These labels are not final because calculateScaledCoordinates replaces them with restyled
	 * components whenever it runs.
	 */
	private static Component PROFILE = Component.m_237115_("gui.extabmenu.header.profile");
	private static Component SUPPORT = Component.m_237115_("gui.extabmenu.header.support");
	private static Component FAST_COMMANDS = Component.m_237115_("gui.extabmenu.header.fast_commands");

	private static final String EXCALIBUR_CRAFT_URL = "https://server.example";

	private static final ResourceLocation LOGO_LIGHT = new ResourceLocation("extabmenu", "textures/gui/logo_light.png");
	private static final ResourceLocation LOGO_DARK = new ResourceLocation("extabmenu", "textures/gui/logo_dark.png");
	private static final ResourceLocation LOGO_LIGHT_HOVER = new ResourceLocation("extabmenu", "textures/gui/logo_light_hover.png");
	private static final ResourceLocation LOGO_DARK_HOVER = new ResourceLocation("extabmenu", "textures/gui/logo_dark_hover.png");

	private static ResourceLocation SETTINGS;
	private static final ResourceLocation SETTINGS_LIGHT = new ResourceLocation("extabmenu", "textures/gui/settings_light.png");
	private static final ResourceLocation SETTINGS_DARK = new ResourceLocation("extabmenu", "textures/gui/settings_dark.png");
	private static final ResourceLocation SETTINGS_HOVER = new ResourceLocation("extabmenu", "textures/gui/settings_hover.png");

	public static final ResourceLocation CIRCLE_LIGHT = new ResourceLocation("extabmenu", "textures/gui/circle.png");
	public static final ResourceLocation CIRCLE_DARK = new ResourceLocation("extabmenu", "textures/gui/circle_dark.png");

	private int topLeftX;
	private int topLeftY;
	private int topRightX;

	/**
	 * Starting values only; calculateScaledCoordinates overwrites every one of these and the
	 * constructor calls it, so the sizes actually drawn are the recomputed ones.
	 */
	private static int BACKGROUND_WIDTH = GuiUtils.scaleUnit(350);
	private static int BACKGROUND_HEIGHT = GuiUtils.scaleUnit(198);

	private static int HEADER_WIDTH = GuiUtils.scaleUnit(350);
	private static int HEADER_HEIGHT = GuiUtils.scaleUnit(24);
	private static int HEADER_TEXT_Y_OFFSET = GuiUtils.scaleUnit(10);

	private static int LOGO_WIDTH = GuiUtils.scaleUnit(56);
	private static int LOGO_HEIGHT = GuiUtils.scaleUnit(22);
	private static int LOGO_ORIGINAL_WIDTH = GuiUtils.scaleUnit(225);
	private static int LOGO_ORIGINAL_HEIGHT = GuiUtils.scaleUnit(88);
	private static int LOGO_X_OFFSET = GuiUtils.scaleUnit(9);
	private static int LOGO_Y_OFFSET = GuiUtils.scaleUnit(1);

	private static int SETTINGS_WIDTH = GuiUtils.scaleUnit(13);
	private static int SETTINGS_HEIGHT = GuiUtils.scaleUnit(13);
	private static int SETTINGS_ORIGINAL_WIDTH = GuiUtils.scaleUnit(50);
	private static int SETTINGS_ORIGINAL_HEIGHT = GuiUtils.scaleUnit(50);
	private static int SETTINGS_X_OFFSET = GuiUtils.scaleUnit(25);
	private static int SETTINGS_Y_OFFSET = GuiUtils.scaleUnit(7);

	private static int PROFILE_TAB_X_OFFSET = GuiUtils.scaleUnit(84);
	private static int SUPPORT_TAB_X_OFFSET = GuiUtils.scaleUnit(137);
	private static int FAST_COMMANDS_TAB_X_OFFSET = GuiUtils.scaleUnit(187);

	/**
	 * Both flags are copied from CConfig once, when the class initializes; setupTheme and m_7856_
	 * read these copies, so a later change in CConfig takes effect only if something assigns these
	 * fields.
	 */
	public static boolean IS_DARK_THEME_ENABLED = CConfig.isDarkThemeEnabled;
	public static boolean SAVE_ACTIVE_TAB = CConfig.saveActiveTab;

	// Модификатор размера GUI.
	public static int GUI_SCALE_MODIFIER = CConfig.guiScale;

	/**
	 * Colors stay 0, and LOGO, LOGO_HOVER and CIRCLE stay null, until setupTheme first runs during
	 * rendering; any code reading these public fields before then sees those defaults.
	 */
	public static int BACKGROUND_100;
	public static int BACKGROUND_80;
	public static int BACKGROUND_60;
	public static int BACKGROUND_40;
	public static int BACKGROUND_25;
	public static int INVERSE_BACKGROUND_25;
	public static int FONT_PRIMARY;
	public static int FONT_SECONDARY;

	private static ResourceLocation LOGO;
	private static ResourceLocation LOGO_HOVER;
	public static ResourceLocation CIRCLE;

	/**
	 * Scaled sizes are computed here, before m_7856_ builds the pages, so the pages' static
	 * layouts are also ready by then.
	 */
	public TabMenuScreen() {
		super(Component.m_237119_());
		calculateScaledCoordinates();
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// All four pages are created anew on each call, discarding whatever state the previous
		// instances held, and all of them share the screen's f_96547_.
		profilePage = new ProfilePage(this.f_96547_);
		fastCommandsPage = new FastCommandsPage(this.f_96547_);
		supportPage = new SupportPage(this.f_96547_);
		settingsPage = new SettingsPage(this.f_96547_);

		// With SAVE_ACTIVE_TAB the stored PageType picks the starting page; otherwise the menu
		// opens on the profile page.
		if (SAVE_ACTIVE_TAB) {
			switch (CConfig.currentPageType) {
				case PROFILE -> currentPage = profilePage;
				case SUPPORT -> currentPage = supportPage;
				case FAST_COMMANDS -> currentPage = fastCommandsPage;
				case SETTINGS -> currentPage = settingsPage;
			}
		} else {
			currentPage = profilePage;
		}
	}

	@Override
	public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		// The theme must be applied before drawing because background, header and page colors are
		// read from the static fields it sets; the corner coordinates are recomputed on every call
		// so the menu stays centered when the width or height changes.
		setupTheme();
		calculateTopCoordinates();

		m_280273_(graphics);

		drawBackground(graphics);
		drawHeader(graphics, mouseX, mouseY);

		// The page draws after the background and header and gets the same top-left corner, so it
		// paints over the background fill.
		currentPage.render(graphics, topLeftX, topLeftY, mouseX, mouseY);

		// The superclass call comes last, so anything it draws lands above the menu.
		super.m_88315_(graphics, mouseX, mouseY, partialTicks);
	}

	private void setupTheme() {
		if (IS_DARK_THEME_ENABLED) {
			LOGO = LOGO_DARK;
			LOGO_HOVER = LOGO_DARK_HOVER;
			CIRCLE = CIRCLE_DARK;

			BACKGROUND_100 = TabMenuColors.BLACK;
			BACKGROUND_80 = TabMenuColors.BLACK_80;
			BACKGROUND_60 = TabMenuColors.BLACK_60;
			BACKGROUND_40 = TabMenuColors.BLACK_40;
			BACKGROUND_25 = TabMenuColors.BLACK_25;
			INVERSE_BACKGROUND_25 = TabMenuColors.WHITE_25;
			FONT_PRIMARY = TabMenuColors.WHITE;
			FONT_SECONDARY = TabMenuColors.WHITE;

			SETTINGS = SETTINGS_DARK;
		} else {
			LOGO = LOGO_LIGHT;
			LOGO_HOVER = LOGO_LIGHT_HOVER;
			CIRCLE = CIRCLE_LIGHT;

			BACKGROUND_100 = TabMenuColors.WHITE;
			BACKGROUND_80 = TabMenuColors.WHITE_80;
			BACKGROUND_60 = TabMenuColors.WHITE_40;
			BACKGROUND_40 = TabMenuColors.WHITE_40;
			BACKGROUND_25 = TabMenuColors.WHITE_25;
			INVERSE_BACKGROUND_25 = TabMenuColors.BLACK_25;
			FONT_PRIMARY = TabMenuColors.BLACK;
			FONT_SECONDARY = TabMenuColors.GRAY;

			SETTINGS = SETTINGS_LIGHT;
		}
	}

	/**
	 * Метод для вычисления координат верхнего левого угла элемента интерфейса на экране.
	 * f_96543_ возвращает ширину экрана.
	 * f_96544_ возвращает высоту экрана.
	 * Элемент интерфейса находится ровно посередине, поэтому отступ слева равен
	 * половине разницы между шириной экрана и шириной фона; то же самое для высоты.
	 */
	private void calculateTopCoordinates() {
		// Example: width 854 and BACKGROUND_WIDTH 350 give topLeftX = 504 / 2 = 252 and topRightX
		// = 854 - 252 = 602, which equals 252 + 350; with width 855 the halving rounds down,
		// giving topLeftX 252 and topRightX 603.
		topLeftX = (f_96543_ - BACKGROUND_WIDTH) / 2;
		topLeftY = (f_96544_ - BACKGROUND_HEIGHT) / 2;

		// Определение X верхней правой точки главного фона.
		// Все X берутся от левого края, поэтому достаточно просто отнять (а не отнимать дважды)
		topRightX = f_96543_ - ((f_96543_ - BACKGROUND_WIDTH) / 2);
	}

	/**
	 * Static and public, so it can be rerun without a screen instance; it writes only static
	 * fields, which the render path reads on every call, so an open screen draws with the new
	 * values on its next render.
	 */
	public static void calculateScaledCoordinates() {
		BACKGROUND_WIDTH = GuiUtils.scaleUnit(350);
		BACKGROUND_HEIGHT = GuiUtils.scaleUnit(198);

		HEADER_WIDTH = GuiUtils.scaleUnit(350);
		HEADER_HEIGHT = GuiUtils.scaleUnit(24);
		HEADER_TEXT_Y_OFFSET = GuiUtils.scaleTextYOffset(10);

		LOGO_WIDTH = GuiUtils.scaleUnit(56);
		LOGO_HEIGHT = GuiUtils.scaleUnit(22);
		LOGO_ORIGINAL_WIDTH = GuiUtils.scaleUnit(225);
		LOGO_ORIGINAL_HEIGHT = GuiUtils.scaleUnit(88);
		LOGO_X_OFFSET = GuiUtils.scaleUnit(9);
		LOGO_Y_OFFSET = GuiUtils.scaleUnit(1);

		SETTINGS_WIDTH = GuiUtils.scaleUnit(13);
		SETTINGS_HEIGHT = GuiUtils.scaleUnit(13);
		SETTINGS_ORIGINAL_WIDTH = GuiUtils.scaleUnit(50);
		SETTINGS_ORIGINAL_HEIGHT = GuiUtils.scaleUnit(50);
		SETTINGS_X_OFFSET = GuiUtils.scaleUnit(25);
		SETTINGS_Y_OFFSET = GuiUtils.scaleUnit(7);

		PROFILE_TAB_X_OFFSET = GuiUtils.scaleTextXOffset(84);
		SUPPORT_TAB_X_OFFSET = GuiUtils.scaleTextXOffset(137);
		FAST_COMMANDS_TAB_X_OFFSET = GuiUtils.scaleTextXOffset(187);

		// Fonts are recalculated before the header labels are restyled, because the styles below
		// take FontContainer.INTER_REGULAR_BIG as it stands at that moment.
		FontContainer.calculateScaledFont();

		PROFILE = PROFILE.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_BIG));
		SUPPORT = SUPPORT.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_BIG));
		FAST_COMMANDS = FAST_COMMANDS.m_6881_().m_130948_(Style.f_131099_.m_131150_(FontContainer.INTER_REGULAR_BIG));

		// Вызываем calculateScaledCoordinates() для всех страниц-наследников базового интерфейса
		ProfilePage.calculateScaledCoordinates();
		SupportPage.calculateScaledCoordinates();
		SettingsPage.calculateScaledCoordinates();
		SupportPage.calculateScaledCoordinates();
		FastCommandsPage.calculateScaledCoordinates();
	}


	private void drawBackground(GuiGraphics graphics) {
		// Fills the whole menu rectangle with BACKGROUND_25; drawHeader then fills the top strip
		// with BACKGROUND_40 on top of it.
		graphics.m_280509_(topLeftX, topLeftY, topLeftX + BACKGROUND_WIDTH, topLeftY + BACKGROUND_HEIGHT, BACKGROUND_25);
	}

	private void drawHeader(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.m_280509_(topLeftX, topLeftY, topLeftX + HEADER_WIDTH, topLeftY + HEADER_HEIGHT, BACKGROUND_40);

		ResourceLocation logo;
		// The hover test uses the displayed LOGO_WIDTH and LOGO_HEIGHT, the same rectangle m_6375_
		// tests for the link click, while the ORIGINAL sizes are passed to drawElement separately.
		if (GuiUtils.isMouseOverRect(mouseX, mouseY, topLeftX + LOGO_X_OFFSET, topLeftY + LOGO_Y_OFFSET, LOGO_WIDTH, LOGO_HEIGHT)) {
			logo = LOGO_HOVER;
		} else {
			logo = LOGO;
		}
		GuiUtils.drawElement(graphics, topLeftX + LOGO_X_OFFSET, topLeftY + LOGO_Y_OFFSET,
				LOGO_ORIGINAL_WIDTH, LOGO_ORIGINAL_HEIGHT, LOGO_WIDTH, LOGO_HEIGHT,
				logo);

		// Tab x positions are offsets from topLeftX; a tab counts as selected when currentPage is
		// an instance of its page class.
		drawHeaderText(graphics, PROFILE, PROFILE_TAB_X_OFFSET, mouseX, mouseY, currentPage instanceof ProfilePage);
		drawHeaderText(graphics, SUPPORT, SUPPORT_TAB_X_OFFSET, mouseX, mouseY, currentPage instanceof SupportPage);
		drawHeaderText(graphics, FAST_COMMANDS, FAST_COMMANDS_TAB_X_OFFSET, mouseX, mouseY, currentPage instanceof FastCommandsPage);

		drawSettings(graphics, mouseX, mouseY, currentPage instanceof  SettingsPage);
	}

	/**
	 * The icon is placed from the right edge: with SETTINGS_X_OFFSET 25 and SETTINGS_WIDTH 13 it
	 * spans from 25 to 12 units left of topRightX. When selected it shows the hover image even
	 * without the mouse over it.
	 */
	private void drawSettings(GuiGraphics graphics, int mouseX, int mouseY,  boolean isSelected) {
		ResourceLocation settings;
		if (isSelected || GuiUtils.isMouseOverRect(mouseX, mouseY, topRightX - SETTINGS_X_OFFSET, topLeftY + SETTINGS_Y_OFFSET, SETTINGS_WIDTH, SETTINGS_HEIGHT)) {
			settings = SETTINGS_HOVER;
		} else {
			settings = SETTINGS;
		}
		GuiUtils.drawElement(graphics, topRightX - SETTINGS_X_OFFSET, topLeftY + SETTINGS_Y_OFFSET,
				SETTINGS_ORIGINAL_WIDTH, SETTINGS_ORIGINAL_HEIGHT, SETTINGS_WIDTH, SETTINGS_HEIGHT, settings);
	}

	private void drawHeaderText(GuiGraphics graphics, Component text, int xOffset, int mouseX, int mouseY, boolean isSelected) {
		// Selected and hovered tabs use the same green; the hover box matches isMouseOverText,
		// spanning the measured text width horizontally and the full header height vertically,
		// with inclusive bounds.
		int textColor = isSelected ? TabMenuColors.GREEN : FONT_PRIMARY;
		if (mouseX >= topLeftX + xOffset && mouseX <= topLeftX + xOffset + f_96547_.m_92852_(text) && mouseY >= topLeftY && mouseY <= topLeftY + HEADER_HEIGHT) {
			textColor = TabMenuColors.GREEN;
		}
		graphics.m_280614_(f_96547_, text, topLeftX + xOffset, topLeftY + HEADER_TEXT_Y_OFFSET, textColor, false);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// If the superclass reports the click as handled, nothing else here runs.
		if (super.m_6375_(mouseX, mouseY, button)) {
			return true;
		}

		// The active page sees every click that reaches this point, including ones that then
		// switch tabs, and its result is not used.
		currentPage.handleMouseClick(mouseX, mouseY) ;

		// Clicking the tab that is already active does not match, so the click falls through to
		// the later checks and returns false unless it hits the logo. Each switch writes both the
		// CConfig field and CURRENT_PAGE_TYPE, which m_7856_ uses to restore the tab when
		// SAVE_ACTIVE_TAB is set.
		if (isMouseOverText(mouseX, mouseY, PROFILE_TAB_X_OFFSET, PROFILE ) && !(currentPage instanceof ProfilePage)) {
			currentPage = profilePage;
			CConfig.currentPageType = PageType.PROFILE;
			CConfig.CURRENT_PAGE_TYPE.set(PageType.PROFILE);
			GuiUtils.playClickSound();
			return true;
		}

		if (isMouseOverText(mouseX, mouseY, SUPPORT_TAB_X_OFFSET, SUPPORT) && !(currentPage instanceof SupportPage)) {
			currentPage = supportPage;
			CConfig.currentPageType = PageType.SUPPORT;
			CConfig.CURRENT_PAGE_TYPE.set(PageType.SUPPORT);
			GuiUtils.playClickSound();
			return true;
		}

		if (isMouseOverText(mouseX, mouseY, FAST_COMMANDS_TAB_X_OFFSET, FAST_COMMANDS) && !(currentPage instanceof FastCommandsPage)) {
			currentPage = fastCommandsPage;
			CConfig.currentPageType = PageType.FAST_COMMANDS;
			CConfig.CURRENT_PAGE_TYPE.set(PageType.FAST_COMMANDS);
			GuiUtils.playClickSound();
			return true;
		}

		if (GuiUtils.isMouseOverRect((int) mouseX, (int) mouseY, topRightX - SETTINGS_X_OFFSET, topLeftY + SETTINGS_Y_OFFSET,
				SETTINGS_WIDTH, SETTINGS_HEIGHT)) {
			// When settings is already open the click is not consumed here and goes on to the logo
			// test.
			if (!(currentPage instanceof SettingsPage)) {
				currentPage = settingsPage;
				CConfig.currentPageType = PageType.SETTINGS;
				CConfig.CURRENT_PAGE_TYPE.set(PageType.SETTINGS);
				GuiUtils.playClickSound();
				return true;
			}
		}

		if (GuiUtils.isMouseOverRect((int) mouseX, (int) mouseY, topLeftX + LOGO_X_OFFSET, topLeftY + LOGO_Y_OFFSET,
				LOGO_WIDTH, LOGO_HEIGHT)) {
			GuiUtils.playClickSound();
			try {
				// A malformed EXCALIBUR_CRAFT_URL is only logged; the click sound has already
				// played and the click still returns true.
				Util.m_137581_().m_137648_(new URI(EXCALIBUR_CRAFT_URL));
			} catch (URISyntaxException e) {
				ExTabMenu.LOGGER.error(e.getMessage());
			}
			return true;
		}

		return false;
	}

	/**
	 * Compares the raw double click position without the int casts used for the icon checks; a tab
	 * at offset 84 whose text measures 40 accepts x from topLeftX + 84 through topLeftX + 124.
	 */
	private boolean isMouseOverText(double mouseX, double mouseY, int xOffset, Component text) {
		return mouseX >= topLeftX + xOffset && mouseX <= topLeftX + xOffset + f_96547_.m_92852_(text) && mouseY >= topLeftY && mouseY <= topLeftY + HEADER_HEIGHT;
	}

	/**
	 * Решает, должен ли экран остановить игру.
	 * @return false — экран не ставит игру на паузу
	 */
	@Override
	public boolean m_7043_() {
		return false;
	}
}
