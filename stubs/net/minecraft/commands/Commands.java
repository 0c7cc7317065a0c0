// Stand-in for Minecraft's Commands: the game's commands are not rebuilt, so each one is logged
// with the player who ran it.
package net.minecraft.commands;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();

    public int m_230957_(CommandSourceStack source, String command) {
        LOGGER.info("{} ran command /{}", source.entity.m_7755_().getString(), command.startsWith("/") ? command.substring(1) : command);
        return 1;
    }
}
