/*
 * Picks one of three size variants for each of six font resource locations, based on
 * TabMenuScreen.GUI_SCALE_MODIFIER. The private constants hold every variant, and
 * calculateScaledFont copies one variant of each into the matching public field. The page classes
 * then style their text with those public fields, as FastCommandsPage does with INTER_MEDIUM_BIG.
 * The public fields are null until calculateScaledFont runs, and it must run again after the scale
 * modifier changes, or text keeps the old size.
 */
package me.pririvan.extabmenu.side.client.screen.fonts;

import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;

import net.minecraft.resources.ResourceLocation;

public class FontContainer {
    /**
     * Each family has three variants, and the numeric suffix is matched to the modifier: 1 selects
     * _10, 2 selects _15, and any other value selects _20.
     */
    private static final ResourceLocation INTER_BOLD_MEDIUM_10 = new ResourceLocation("extabmenu", "inter_bold_medium_10");
    private static final ResourceLocation INTER_BOLD_MEDIUM_15 = new ResourceLocation("extabmenu", "inter_bold_medium_15");
    private static final ResourceLocation INTER_BOLD_MEDIUM_20 = new ResourceLocation("extabmenu", "inter_bold_medium_20");
    /**
     * This is the selected variant that callers read. Java leaves it null until
     * calculateScaledFont assigns it; the other five public fields below work the same way.
     */
    public static ResourceLocation INTER_BOLD_MEDIUM;
    private static final ResourceLocation INTER_MEDIUM_BIG_10 = new ResourceLocation("extabmenu", "inter_medium_big_10");
    private static final ResourceLocation INTER_MEDIUM_BIG_15 = new ResourceLocation("extabmenu", "inter_medium_big_15");
    private static final ResourceLocation INTER_MEDIUM_BIG_20 = new ResourceLocation("extabmenu", "inter_medium_big_20");
    public static ResourceLocation INTER_MEDIUM_BIG;
    private static final ResourceLocation INTER_MEDIUM_MEDIUM_10 = new ResourceLocation("extabmenu", "inter_medium_medium_10");
    private static final ResourceLocation INTER_MEDIUM_MEDIUM_15 = new ResourceLocation("extabmenu", "inter_medium_medium_15");
    private static final ResourceLocation INTER_MEDIUM_MEDIUM_20 = new ResourceLocation("extabmenu", "inter_medium_medium_20");
    public static ResourceLocation INTER_MEDIUM_MEDIUM;
    private static final ResourceLocation INTER_REGULAR_BIG_10 = new ResourceLocation("extabmenu", "inter_regular_big_10");
    private static final ResourceLocation INTER_REGULAR_BIG_15 = new ResourceLocation("extabmenu", "inter_regular_big_15");
    private static final ResourceLocation INTER_REGULAR_BIG_20 = new ResourceLocation("extabmenu", "inter_regular_big_20");
    public static ResourceLocation INTER_REGULAR_BIG;
    private static final ResourceLocation INTER_REGULAR_MEDIUM_10 = new ResourceLocation("extabmenu", "inter_regular_medium_10");
    private static final ResourceLocation INTER_REGULAR_MEDIUM_15 = new ResourceLocation("extabmenu", "inter_regular_medium_15");
    private static final ResourceLocation INTER_REGULAR_MEDIUM_20 = new ResourceLocation("extabmenu", "inter_regular_medium_20");
    public static ResourceLocation INTER_REGULAR_MEDIUM;
    private static final ResourceLocation INTER_REGULAR_SMALL_10 = new ResourceLocation("extabmenu", "inter_regular_small_10");
    private static final ResourceLocation INTER_REGULAR_SMALL_15 = new ResourceLocation("extabmenu", "inter_regular_small_15");
    private static final ResourceLocation INTER_REGULAR_SMALL_20 = new ResourceLocation("extabmenu", "inter_regular_small_20");
    public static ResourceLocation INTER_REGULAR_SMALL;

    /**
     * Assigns all six public fields together on every branch, so they always hold variants of one
     * size.
     */
    public static void calculateScaledFont() {
        System.out.println(TabMenuScreen.GUI_SCALE_MODIFIER);
        // Only a modifier of exactly 1 maps to the smallest variants.
        if (TabMenuScreen.GUI_SCALE_MODIFIER == 1) {
            INTER_BOLD_MEDIUM = INTER_BOLD_MEDIUM_10;
            INTER_MEDIUM_BIG = INTER_MEDIUM_BIG_10;
            INTER_MEDIUM_MEDIUM = INTER_MEDIUM_MEDIUM_10;
            INTER_REGULAR_BIG = INTER_REGULAR_BIG_10;
            INTER_REGULAR_MEDIUM = INTER_REGULAR_MEDIUM_10;
            INTER_REGULAR_SMALL = INTER_REGULAR_SMALL_10;
        } else if (TabMenuScreen.GUI_SCALE_MODIFIER == 2) {
            INTER_BOLD_MEDIUM = INTER_BOLD_MEDIUM_15;
            INTER_MEDIUM_BIG = INTER_MEDIUM_BIG_15;
            INTER_MEDIUM_MEDIUM = INTER_MEDIUM_MEDIUM_15;
            INTER_REGULAR_BIG = INTER_REGULAR_BIG_15;
            INTER_REGULAR_MEDIUM = INTER_REGULAR_MEDIUM_15;
            INTER_REGULAR_SMALL = INTER_REGULAR_SMALL_15;
        } else {
            // This branch catches every value other than 1 or 2, so 0, negative values and 3 or
            // more all get the _20 variants.
            INTER_BOLD_MEDIUM = INTER_BOLD_MEDIUM_20;
            INTER_MEDIUM_BIG = INTER_MEDIUM_BIG_20;
            INTER_MEDIUM_MEDIUM = INTER_MEDIUM_MEDIUM_20;
            INTER_REGULAR_BIG = INTER_REGULAR_BIG_20;
            INTER_REGULAR_MEDIUM = INTER_REGULAR_MEDIUM_20;
            INTER_REGULAR_SMALL = INTER_REGULAR_SMALL_20;
        }
    }
}
