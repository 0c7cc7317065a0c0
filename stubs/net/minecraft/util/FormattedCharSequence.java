// Stand-in for Minecraft's FormattedCharSequence: the text as it is drawn.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
