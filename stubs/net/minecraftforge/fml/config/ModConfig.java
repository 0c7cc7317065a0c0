// Stand-in for Forge's ModConfig: a config that a mod registered, kept in config/<modid>-<type>.toml.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase() + ".toml";
    }

    public enum Type {
        CLIENT,
        SERVER
    }
}
