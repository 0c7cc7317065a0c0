/*
 * Callback that receives a setting's new value as an untyped Object.
 */
package me.pririvan.extabmenu.core.settings;

public interface SettingHandler {

    void handle(Object value);
}
