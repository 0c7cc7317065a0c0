// Stand-in for Forge's ModLoadingContext: collects the configs that the mod being built registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public String activeModId;
    public final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        // The cast throws ClassCastException for any spec that is not a ForgeConfigSpec, which
        // Forge would accept.
        configs.add(new ModConfig(type, (ForgeConfigSpec) spec, activeModId));
    }
}
