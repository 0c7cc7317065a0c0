/*
 * Names the four pages the tab menu can switch between.
 */
package me.pririvan.extabmenu.side.client.screen.pages;

public enum PageType {
    PROFILE,
    SUPPORT,
    FAST_COMMANDS,
    SETTINGS
}
