// Stand-in for Forge's FMLEnvironment: the loader sets the dist before the mod is built.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
