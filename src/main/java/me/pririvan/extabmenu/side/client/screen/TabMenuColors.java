/*
 * Shared colour constants as ARGB ints, with the alpha in the top byte (0xCC is 204 of 255, about
 * 80%).
 */
package me.pririvan.extabmenu.side.client.screen;

public class TabMenuColors {
    public static final int WHITE_80 = 0xCCFFFFFF;
    public static final int WHITE_60 = 0x99FFFFFF;
    public static final int WHITE_40 = 0x66FFFFFF;
    public static final int WHITE_25 = 0x3fffffff;

    public static final int BLACK_80 = 0xCC000000;
    public static final int BLACK_60 = 0x66000000;
    public static final int BLACK_40 = 0x44000000;
    public static final int BLACK_25 = 0x3f000000;

    /**
     * These four have an alpha of zero, so they are fully transparent wherever alpha is honoured.
     */
    public static final int BLACK = 0x00000000;
    public static final int WHITE = 0x00FFFFFF;

    public static final int GREEN = 0x00199D28;
    public static final int GRAY = 0x006D716E;

}
