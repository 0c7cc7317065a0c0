// Stand-in for Forge's mod loading, shared by the client and server hosts: registers the
// @Mod.EventBusSubscriber classes of the running dist on their bus, builds each @Mod class, loads
// each registered config from config/<modid>-<client|server>.toml in the game folder (created with
// its defaults when absent) and tells the mod bus; on the client it then asks for the key mappings.
package standin;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModHost {
    public static final IEventBus MOD_BUS = new EventBus();

    public static void load(Dist dist, Path gameDir) throws Exception {
        FMLEnvironment.dist = dist;
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
            for (Class<?> type : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class).loadClasses()) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (Arrays.asList(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            for (Class<?> type : scan.getClassesWithAnnotation(Mod.class).loadClasses()) {
                ModLoadingContext.get().activeModId = type.getAnnotation(Mod.class).value();
                type.getDeclaredConstructor().newInstance();
            }
        }
        Files.createDirectories(gameDir.resolve("config"));
        for (ModConfig config : ModLoadingContext.get().configs) {
            CommentedFileConfig file = CommentedFileConfig.builder(gameDir.resolve("config").resolve(config.getFileName())).sync().build();
            file.load();
            config.spec().setConfig(file);
            MOD_BUS.post(new ModConfigEvent());
        }
        if (dist == Dist.CLIENT) {
            MOD_BUS.post(new RegisterKeyMappingsEvent());
        }
    }
}
