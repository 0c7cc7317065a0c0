/*
 * Defines the dedicated server's config spec and copies its values into plain static fields
 * whenever a config event arrives, so other server code reads the static fields and not the spec.
 * The API address is kept as a string, and each support-link or fast-command table becomes a
 * SupportLink or FastCommand in file order. The static fields are null until the first
 * ModConfigEvent.
 */
package me.pririvan.extabmenu.side.server.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.net.URI;
import java.util.List;

import me.pririvan.extabmenu.core.data.FastCommand;
import me.pririvan.extabmenu.core.data.SupportLink;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "extabmenu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.DEDICATED_SERVER)
public class SConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.ConfigValue<String> API_URL = BUILDER
            .comment("Address of the stats web API; the player's name is appended to it")
            .define("server.api_url", "https://portal.example/engine/ajax/lk/stats.php?login=");

    /**
     * Copy of API_URL taken in onLoad; SPacketManager appends the requested username to it on each
     * stats request.
     */
    public static String apiUrl;

    public static final ForgeConfigSpec.ConfigValue<List<? extends UnmodifiableConfig>> SUPPORT_LINKS = BUILDER
            .comment("Support page links: [[server.support_links]] tables with title, description, icon and link")
            .defineList("server.support_links", List.of(), entry -> entry instanceof UnmodifiableConfig);

    public static List<SupportLink> supportLinks;

    public static final ForgeConfigSpec.ConfigValue<List<? extends UnmodifiableConfig>> FAST_COMMANDS = BUILDER
            .comment("Fast commands: [[server.fast_commands]] tables with title, icon, commands and region_tooltip")
            .defineList("server.fast_commands", List.of(), entry -> entry instanceof UnmodifiableConfig);

    public static List<FastCommand> fastCommands;

    /**
     * Must stay below every define call, as in CConfig.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        apiUrl = API_URL.get();
        // Each table needs title, description, icon and link; an icon that is not a valid resource
        // location or a link that URI.create cannot parse makes the load throw rather than skip
        // the entry.
        supportLinks = SUPPORT_LINKS.get().stream()
                .map(link -> new SupportLink(link.get("title"), link.get("description"),
                        new ResourceLocation(link.<String>get("icon")), URI.create(link.get("link"))))
                .toList();
        // region_tooltip is the only optional key: a table without it gets false, as the Spawn
        // entry in ServerJobsTest shows.
        fastCommands = FAST_COMMANDS.get().stream()
                .map(command -> new FastCommand(command.get("title"), new ResourceLocation(command.<String>get("icon")),
                        command.get("commands"), command.getOrElse("region_tooltip", false)))
                .toList();
    }
}
