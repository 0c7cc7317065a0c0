/*
 * Holds a titled, described setting value of any type that can be changed directly or stepped with
 * toggleValue. Toggling flips a Boolean and cycles an Integer through the scale modifiers,
 * wrapping from MAX_GUI_SCALE_MODIFIER back to DEFAULT_GUI_SCALE_MODIFIER.
 */
package me.pririvan.extabmenu.core.settings;

import net.minecraft.network.chat.Component;

public class Setting<T> {

    private static final int MAX_GUI_SCALE_MODIFIER = 3;
    private static final int DEFAULT_GUI_SCALE_MODIFIER = 1;

    private Component title;
    private Component description;

    public void setTitle(Component title) {
        this.title = title;
    }

    public void setDescription(Component description) {
        this.description = description;
    }

    private T value;

    public Setting(Component title, Component description, T value) {
        this.title = title;
        this.description = description;
        this.value = value;
    }

    public Component getTitle() {
        return title;
    }

    public Component getDescription() {
        return description;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * An Integer wraps only when it equals 3 exactly, so 1 goes to 2, 2 to 3 and 3 back to 1.
     * Values of any other type are left unchanged, and the casts to T are unchecked.
     */
    public void toggleValue() {
        if (value instanceof Boolean boolValue) {
            setValue((T) Boolean.valueOf(!boolValue));
        } else if (value instanceof Integer intValue) {
            if (intValue == MAX_GUI_SCALE_MODIFIER) {
                setValue((T) Integer.valueOf(DEFAULT_GUI_SCALE_MODIFIER));
            } else {
                setValue((T) Integer.valueOf(intValue + 1));
            }
        }
    }
}
