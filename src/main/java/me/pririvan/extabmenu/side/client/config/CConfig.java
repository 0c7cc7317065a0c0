/*
 * Declares the client config spec and mirrors each entry into a plain static field when the config
 * loads. Every define call must run before SPEC is built, and Java runs static initializers in
 * textual order, so SPEC sits after all entries. Code reads the plain fields rather than the
 * ConfigValue objects.
 */
package me.pririvan.extabmenu.side.client.config;

import me.pririvan.extabmenu.side.client.screen.pages.PageType;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "extabmenu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.ConfigValue<Boolean> IS_DARK_THEME_ENABLED = BUILDER
            .comment("Defines whether switch to dark theme by default")
            .define("user.settings.dark_theme", false);

    /**
     * Until onLoad runs, this and the other mirror fields hold Java defaults (false, 0, null), not
     * the config defaults.
     */
    public static boolean isDarkThemeEnabled;

    public static final ForgeConfigSpec.ConfigValue<Boolean> SAVE_ACTIVE_TAB = BUILDER
            .comment("Determines whether the active tab should be saved")
            .define("user.settings.active_tab", true);

    public static boolean saveActiveTab;

    public static final ForgeConfigSpec.ConfigValue<Integer> GUI_SCALE = BUILDER
            .comment("Defines gui scale modifier")
            .define("user.settings.gui_scale", 1);

    public static int guiScale;

    public static final ForgeConfigSpec.ConfigValue<PageType> CURRENT_PAGE_TYPE = BUILDER
            .comment("Defines which page is currently selected")
            .defineEnum("user.settings.current_page", PageType.PROFILE);

    public static PageType currentPageType;

    /**
     * Built last so the spec includes every entry defined above.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Copies each config value into its static mirror. The mirrors are only read here, so
     * assigning a mirror elsewhere does not change the stored config.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        isDarkThemeEnabled = IS_DARK_THEME_ENABLED.get();
        currentPageType = CURRENT_PAGE_TYPE.get();
        guiScale = GUI_SCALE.get();
        saveActiveTab = SAVE_ACTIVE_TAB.get();
    }
}
