/*
 * Mod entry point that, while the class loads, creates one packet manager whose class is chosen by
 * physical side. Its constructor then registers the instance on the Forge event bus, sets up the
 * packet channel through that manager, and registers the client or dedicated-server config.
 * Side-specific classes are reached only by name through reflection, so neither side's classes are
 * referenced directly here.
 */
package me.pririvan.extabmenu;

import com.mojang.logging.LogUtils;

import me.pririvan.extabmenu.core.network.PacketManager;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(value = ExTabMenu.MODID)
public class ExTabMenu {
    public static final String MODID = "extabmenu";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Static, so it is built once when the class loads. DistExecutor runs the first supplier on
     * the physical client and the second on a dedicated server. Any reflection failure is rethrown
     * as a RuntimeException, which makes class initialization fail.
     */
    public static final PacketManager PACKET_MANAGER = DistExecutor.unsafeRunForDist(
            () -> () -> {
                try {
                    return (PacketManager) Class.forName("me.pririvan.extabmenu.side.client.network.CPacketManager").getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            },
            () -> () -> {
                try {
                    return (PacketManager) Class.forName("me.pririvan.extabmenu.side.server.network.SPacketManager").getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
    );

    public ExTabMenu() {
        MinecraftForge.EVENT_BUS.register(this);
        // The static field is already set here, because static initializers finish before any
        // constructor runs.
        PACKET_MANAGER.init();

        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            try {
                ModLoadingContext.get().registerConfig(
                        ModConfig.Type.CLIENT,
                        (ForgeConfigSpec) Class.forName("me.pririvan.extabmenu.side.client.config.CConfig")
                                .getField("SPEC").get(null)
                );
            } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });

        // Only a dedicated server registers SConfig; a single-player game runs on Dist.CLIENT and
        // so registers only CConfig. SPEC is a static field, hence get(null).
        DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> () -> {
            try {
                ModLoadingContext.get().registerConfig(
                        ModConfig.Type.SERVER,
                        (ForgeConfigSpec) Class.forName("me.pririvan.extabmenu.side.server.config.SConfig")
                                .getField("SPEC").get(null)
                );
            } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });

    }
}
