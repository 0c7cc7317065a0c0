/*
 * Immutable holder for one quick-command entry: a title, an icon, the command strings and a
 * region-tooltip flag. UpdatePageContentS2CPacket writes and reads these field by field.
 */
package me.pririvan.extabmenu.core.data;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class FastCommand {

    private final String title;
    private final ResourceLocation icon;
    private final List<String> commands;
    private final boolean hasRegionTooltips;

    public String getTitle() {
        return title;
    }

    public ResourceLocation getIcon() {
        return icon;
    }

    public List<String> getCommands() {
        return commands;
    }

    public boolean hasRegionTooltips() {
        return hasRegionTooltips;
    }

    public FastCommand(String title, ResourceLocation icon, List<String> commands, boolean hasRegionTooltips) {
        this.title = title;
        this.icon = icon;
        // The list is stored as given, so later changes the caller makes to it show through
        // getCommands.
        this.commands = commands;
        this.hasRegionTooltips = hasRegionTooltips;
    }
}
