// Stand-in for Minecraft's ChatFormatting: the colours that the mod names.
package net.minecraft;

public enum ChatFormatting {
    GRAY,
    GREEN,
    GOLD
}
