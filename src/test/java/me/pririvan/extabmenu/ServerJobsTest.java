/*
 * Drives the server side end to end. A server host loads the mod with a config written here and
 * accepts a connection opened from this class, so the test plays the client. An HttpServer on a
 * free port holds Alex's stats and is set as api_url. Tests run in method-name order and share the
 * one logged-in connection; s3FailedFetch runs before s3StatsRequest because F sorts before S.
 */
package me.pririvan.extabmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.pririvan.extabmenu.core.data.FastCommand;
import me.pririvan.extabmenu.core.network.packets.ApiRequestC2SPacket;
import me.pririvan.extabmenu.core.network.packets.ApiResponseS2CPacket;
import me.pririvan.extabmenu.core.network.packets.ExecuteCommandC2SPacket;
import me.pririvan.extabmenu.core.network.packets.UpdatePageContentS2CPacket;
import me.pririvan.extabmenu.side.server.config.SConfig;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.login.ServerboundHelloPacket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.Portal;
import standin.ServerHost;

/** The server's jobs, through the mod as the server host loads it; this test is the client. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ServerJobsTest {
    /**
     * Alex's record in users.json; s3 expects the API to return this JSON.
     */
    private static final String ALEX = "{\"reg_date\":\"2023-04-05 10:00:00\",\"rubles\":150,\"coins\":7,\"month_online\":12,"
            + "\"all_time_online\":340,\"status\":{\"title\":\"VIP\",\"color\":\"#FF5500\"}}";

    @TempDir
    static Path gameDir;
    static HttpServer portal;
    static TestSupport.Peer client;

    @BeforeAll
    static void start() throws Exception {
        Files.writeString(gameDir.resolve("users.json"), "{\"Alex\":" + ALEX + "}");
        // Port 0 takes a free port, and the chosen port is written into api_url below.
        portal = Portal.start(0, gameDir.resolve("users.json"), gameDir, null, null);
        Files.createDirectories(gameDir.resolve("config"));
        // Written before ServerHost.start so that the config load fills SConfig from it; Spawn
        // leaves out region_tooltip to exercise the false default.
        Files.writeString(gameDir.resolve("config/extabmenu-server.toml"), """
                [server]
                api_url = "http://127.0.0.1:%d/engine/ajax/lk/stats.php?login="
                [[server.support_links]]
                title = "Discord"
                description = "Talk to the team"
                icon = "extabmenu:textures/gui/discord.png"
                link = "https://discord.example"
                [[server.support_links]]
                title = "Forum"
                description = ""
                icon = "extabmenu:textures/gui/forum.png"
                link = "https://forum.example/help"
                [[server.fast_commands]]
                title = "Spawn"
                icon = "minecraft:textures/item/compass.png"
                commands = ["/spawn"]
                [[server.fast_commands]]
                title = "Region"
                icon = "minecraft:textures/item/wooden_axe.png"
                commands = ["/give @s wooden_axe", "/kit region"]
                region_tooltip = true
                """.formatted(portal.getAddress().getPort()));
        ServerSocket socket = new ServerSocket(0);
        ServerHost.start(gameDir, socket);
        // A hello with the name Alex logs this connection in, which leads to the page content
        // message that s2 reads.
        client = new TestSupport.Peer(new Socket("localhost", socket.getLocalPort()));
        client.connection.send(new ServerboundHelloPacket("Alex"));
    }

    @Test
    void s1ConfigHoldsTheLinksAndCommands() {
        // Links keep file order, and path() returns the icon location without its namespace.
        assertEquals(List.of("https://discord.example", "https://forum.example/help"),
                SConfig.supportLinks.stream().map(link -> link.link().toString()).toList());
        assertEquals("textures/gui/forum.png", SConfig.supportLinks.get(1).icon().path());
        assertEquals(List.of(false, true), SConfig.fastCommands.stream().map(FastCommand::hasRegionTooltips).toList());
    }

    @Test
    void s2LoginSendsThePageContent() throws Exception {
        // message(3) skips other payloads until the page content arrives.
        UpdatePageContentS2CPacket content = new UpdatePageContentS2CPacket(client.message(3));
        assertEquals(List.of("Discord", "Forum"), content.getSupportLinks().stream().map(link -> link.title()).toList());
        assertEquals("Talk to the team", content.getSupportLinks().get(0).description());
        assertEquals(List.of("/give @s wooden_axe", "/kit region"), content.getFastCommands().get(1).getCommands());
    }

    @Test
    void s3StatsRequestIsAnsweredWithThePortalsBody() throws Exception {
        client.send(1, new ApiRequestC2SPacket("Alex")::encode);
        String body = ApiResponseS2CPacket.decode(client.message(2)).responseData();
        // Compared as parsed JSON, so the formatting of the served body does not matter.
        assertEquals(JsonParser.parseString(ALEX), JsonParser.parseString(body));
    }

    @Test
    void s3FailedFetchIsLoggedAndNothingSent() throws Exception {
        // Nobody has no record, so the fetch fails and the logged error carries the requested URL.
        client.send(1, new ApiRequestC2SPacket("Nobody")::encode);
        TestSupport.awaitLog("stats.php?login=Nobody");

        String apiUrl = SConfig.apiUrl;
        // Port 1 refuses connections. apiUrl is read inside the async task, so it is restored only
        // after the refusal has been logged.
        SConfig.apiUrl = "http://127.0.0.1:1/stats.php?login=";
        client.send(1, new ApiRequestC2SPacket("Alex")::encode);
        TestSupport.awaitLog("Connection refused");
        SConfig.apiUrl = apiUrl;
        // Neither failed request may produce a payload within 500 ms.
        assertNull(client.next(Connection.Payload.class, 500));
    }

    @Test
    void s4FastCommandRunsAsThePlayerAndShowsTheRegionTooltip() throws Exception {
        Component title = Component.m_237115_("message.extabmenu.fast_commands.title");
        Component subtitle = Component.m_237115_("message.extabmenu.fast_commands.subtitle");
        Component toCreateRegion = Component.m_237115_("message.extabmenu.fast_commands.to_create_region");
        Component clickHere = Component.m_237115_("message.extabmenu.fast_commands.click_here");
        // Id 0 with the tooltip flag off: the command runs as Alex and no title follows within 300
        // ms.
        client.send(0, new ExecuteCommandC2SPacket(List.of("/spawn"), false, title, subtitle, toCreateRegion, clickHere)::encode);
        TestSupport.awaitLog("Alex ran command /spawn");
        assertNull(client.next(ClientboundSetTitleTextPacket.class, 300));

        client.send(0, new ExecuteCommandC2SPacket(List.of("/give @s wooden_axe", "/kit region"), true, title, subtitle, toCreateRegion, clickHere)::encode);
        TestSupport.awaitLog("Alex ran command /kit region");
        // Subtitle, then title, then the chat line, each within 5 s; next() drops other packets it
        // meets along the way.
        assertEquals("Mark two corners with the wooden axe", client.next(ClientboundSetSubtitleTextPacket.class, 5000).text().getString());
        assertEquals("Select a region", client.next(ClientboundSetTitleTextPacket.class, 5000).text().getString());
        Component chat = client.next(ClientboundSystemChatPacket.class, 5000).content();
        assertEquals("To create a region, click here", chat.getString());
        // The click_here part must carry the underline and a suggest_command click event whose
        // value keeps the trailing space of "/rg claim ".
        assertTrue(Component.Serializer.toJson(chat).contains("{\"translate\":\"message.extabmenu.fast_commands.click_here\",\"underlined\":true,"
                + "\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/rg claim \"}}"));
    }
}
