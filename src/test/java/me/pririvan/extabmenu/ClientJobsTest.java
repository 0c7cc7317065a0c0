/*
 * Drives the client side end to end. A client host loads the mod and connects to a socket this
 * class accepts, so the test plays the server, sending mod messages and reading those the client
 * sends. Tests run in method-name order, c1 to c8, and build on each other: the open screen,
 * current page, settings file and GUI scale all carry over. Clicks are given in the menu's
 * unscaled units and turned into window pixels by click.
 */
package me.pririvan.extabmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.blaze3d.platform.InputConstants;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import me.pririvan.extabmenu.core.data.FastCommand;
import me.pririvan.extabmenu.core.data.SupportLink;
import me.pririvan.extabmenu.core.network.packets.ApiRequestC2SPacket;
import me.pririvan.extabmenu.core.network.packets.ApiResponseS2CPacket;
import me.pririvan.extabmenu.core.network.packets.ExecuteCommandC2SPacket;
import me.pririvan.extabmenu.core.network.packets.UpdatePageContentS2CPacket;
import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;
import me.pririvan.extabmenu.side.client.screen.pages.FastCommandsPage;
import me.pririvan.extabmenu.side.client.screen.pages.ProfilePage;
import me.pririvan.extabmenu.side.client.screen.pages.SettingsPage;
import me.pririvan.extabmenu.side.client.screen.pages.SupportPage;
import me.pririvan.extabmenu.side.client.utils.GuiUtils;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import standin.ClientHost;
import standin.Portal;

/** The client's jobs, through the mod as the client host loads it; this test is the server. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ClientJobsTest {
    /**
     * Written to pixel (0,0) of Steve.png; c4 expects the same colour at pixel (0,0) of the loaded
     * skin texture.
     */
    private static final int SKIN_COLOR = 0xFFAA2211;
    private static final String CLICK = "Playing sound minecraft:ui.button.click";

    @TempDir
    static Path gameDir;
    static Minecraft minecraft;
    static TestSupport.Peer server;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // current_page starts as SUPPORT, which is the page c1 expects the menu to open on.
        Files.writeString(gameDir.resolve("config/extabmenu-client.toml"), "[user.settings]\ncurrent_page = \"SUPPORT\"\n");
        BufferedImage skin = new BufferedImage(64, 128, BufferedImage.TYPE_INT_ARGB);
        skin.setRGB(0, 0, SKIN_COLOR);
        ImageIO.write(skin, "png", gameDir.resolve("Steve.png").toFile());
        Files.writeString(gameDir.resolve("users.json"), "{}");
        // Portal gets the game directory, where Steve.png was just written, and c4 checks the
        // client's skin texture for its marked pixel.
        Portal.start(443, gameDir.resolve("users.json"), gameDir, Path.of(System.getProperty("portal.keystore")), "changeit");

        // Port 0 picks a free port, and accept below blocks until the client host has connected to
        // it.
        ServerSocket socket = new ServerSocket(0);
        minecraft = ClientHost.start(gameDir, "Steve", "localhost", socket.getLocalPort());
        server = new TestSupport.Peer(socket.accept());
        // Message id 3 is the page content: two links and one fast command with region tooltips,
        // which c5 and c6 click.
        server.send(3, new UpdatePageContentS2CPacket(
                List.of(new SupportLink("Discord", "Talk to the team", new ResourceLocation("extabmenu:icon.png"), URI.create("https://discord.example")),
                        new SupportLink("Forum", "", new ResourceLocation("extabmenu:icon.png"), URI.create("https://forum.example"))),
                List.of(new FastCommand("Region", new ResourceLocation("extabmenu:icon.png"), List.of("/give @s wooden_axe", "/kit region"), true)))::encode);
    }

    static void openMenu() {
        // F4 is passed to KeyMapping, and one tick lets the client act on it.
        KeyMapping.m_90835_(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_F4));
        minecraft.tick();
    }

    /** Ticks the client, for up to a second, until the packets sent to it have been handled. */
    static void tickUntil(BooleanSupplier handled) throws InterruptedException {
        // At most 50 rounds of 20 ms, about one second; on timeout it returns quietly and the
        // caller's next assertion fails.
        for (int i = 0; i < 50 && !handled.getAsBoolean(); i++) {
            Thread.sleep(20);
            minecraft.tick();
        }
    }

    static Object currentPage() throws Exception {
        // currentPage is private in TabMenuScreen, so it is read by reflection; minecraft.screen
        // must be a TabMenuScreen here.
        Field field = TabMenuScreen.class.getDeclaredField("currentPage");
        field.setAccessible(true);
        return field.get(minecraft.screen);
    }

    static BufferedImage render() {
        // TYPE_INT_RGB makes getRGB report full alpha, so colours compare as 0xFFrrggbb, as in c4.
        BufferedImage image = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_RGB);
        minecraft.screen.m_88315_(new GuiGraphics(image.createGraphics()), 0, 0, 0);
        return image;
    }

    /** Clicks at a point of the menu given in its unscaled units, from its top left corner. */
    static void click(int x, int y) {
        render();
        // The 350 by 198 menu is centred: its scaled size is subtracted from the window size and
        // halved to get the top left corner, and the point's scaled offsets are added to that
        // corner.
        int left = (Minecraft.WIDTH - GuiUtils.scaleUnit(350)) / 2;
        int top = (Minecraft.HEIGHT - GuiUtils.scaleUnit(198)) / 2;
        minecraft.screen.m_6375_(left + GuiUtils.scaleUnit(x), top + GuiUtils.scaleUnit(y), 0);
    }

    static Object saved(String key) {
        // The file is reread from disk on every call, so assertions see what the mod has written
        // and not settings held in memory.
        CommentedFileConfig config = CommentedFileConfig.of(gameDir.resolve("config/extabmenu-client.toml"));
        config.load();
        return config.get("user.settings." + key);
    }

    @Test
    void c1F4OpensTheMenuOnTheSavedTab() throws Exception {
        minecraft.tick();
        assertNull(minecraft.screen);
        openMenu();
        assertInstanceOf(TabMenuScreen.class, minecraft.screen);
        assertInstanceOf(SupportPage.class, currentPage());
    }

    @Test
    void c2HeaderClickSwitchesAndSavesThePage() throws Exception {
        // split with limit -1 keeps trailing empty pieces, so the count is the number of click
        // lines plus one; only the rise by one is asserted.
        int clicks = TestSupport.log().split(CLICK, -1).length;
        click(86, 5);
        assertInstanceOf(ProfilePage.class, currentPage());
        assertEquals("PROFILE", saved("current_page"));
        assertEquals(clicks + 1, TestSupport.log().split(CLICK, -1).length);
    }

    @Test
    void c3LogoOpensTheSite() throws Exception {
        click(15, 5);
        TestSupport.awaitLog("Opening https://server.example");
    }

    @Test
    void c4ProfileShowsTheStatsAndTheSkin() throws Exception {
        assertEquals(SKIN_COLOR, minecraft.m_91097_().getImage(ProfilePage.SKIN).getRGB(0, 0));
        // The first id 1 message from the client is the stats request for its own name.
        assertEquals("Steve", new ApiRequestC2SPacket(server.message(1)).getUsername());
        // Id 2 answers with the same JSON that RulesTest parses.
        server.send(2, new ApiResponseS2CPacket("{\"reg_date\":\"2023-04-05 10:00:00\",\"rubles\":150,\"coins\":7,\"month_online\":12,"
                + "\"all_time_online\":340,\"status\":{\"title\":\"VIP\",\"color\":\"#FF5500\"}}")::encode);
        tickUntil(() -> ProfilePage.PLAYER_STATS != null);
        BufferedImage image = render();
        // Every pixel is scanned for 0xFFFF5500, the status colour #FF5500 with full alpha.
        boolean statusDrawn = false;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                statusDrawn |= image.getRGB(x, y) == 0xFFFF5500;
            }
        }
        assertTrue(statusDrawn, "status value in its colour");
    }

    @Test
    void c5SupportLinksOpenOnClick() throws Exception {
        click(140, 5);
        click(25, 50);
        TestSupport.awaitLog("Opening https://discord.example");
        // 19 + 150 + 12 + 5 = 186, which reads as the first panel's left edge, its width and the
        // gap, plus 5 into the second panel.
        click(19 + 150 + 12 + 5, 50);
        TestSupport.awaitLog("Opening https://forum.example");
    }

    @Test
    void c6FastCommandClickClosesAndSends() throws Exception {
        click(190, 5);
        click(25, 50);
        assertNull(minecraft.screen);
        ExecuteCommandC2SPacket packet = new ExecuteCommandC2SPacket(server.message(0));
        assertEquals(List.of("/give @s wooden_axe", "/kit region"), packet.getCommands());
        assertTrue(packet.isShowRegionTooltip());
        assertEquals("Select a region", packet.getTitle().getString());
    }

    @Test
    void c7SettingsApplyAndSave() throws Exception {
        openMenu();
        // x = 350 - 25 + 3 = 328 lies near the right edge of the 350-wide menu; c6 closed the
        // menu, hence the openMenu above.
        click(350 - 25 + 3, 10);
        assertInstanceOf(SettingsPage.class, currentPage());
        int light = render().getRGB(Minecraft.WIDTH / 2, 150);
        // Settings rows sit 31 units apart from y = 70: theme, then active tab, then GUI scale,
        // going by the keys that get saved.
        click(110, 70);
        assertEquals(true, saved("dark_theme"));
        assertNotEquals(light, render().getRGB(Minecraft.WIDTH / 2, 150));

        click(110, 70 + 31);
        assertEquals(false, saved("active_tab"));
        // With active_tab off, the reopened menu shows ProfilePage rather than the fast commands
        // page last used in c6.
        openMenu();
        assertInstanceOf(ProfilePage.class, currentPage());
        click(350 - 25 + 3, 10);

        BufferedImage before = render();
        // The scale row steps from 1 to 2, 3 and back to 1; the sampled pixel matches the first
        // frame only at scale 1.
        for (int scale : new int[] {2, 3, 1}) {
            click(110, 70 + 62);
            assertEquals(scale, saved("gui_scale"));
            assertEquals(scale, TabMenuScreen.GUI_SCALE_MODIFIER);
            assertEquals(scale == 1, before.getRGB(200, 240) == render().getRGB(200, 240));
        }
    }

    @Test
    void c8FastCommandsShowSixPanelsAtALargerScale() throws Exception {
        FastCommand command = new FastCommand("Spawn", new ResourceLocation("extabmenu:icon.png"), List.of("/spawn"), false);
        // Seven identical commands and no links replace the content sent in start.
        server.send(3, new UpdatePageContentS2CPacket(List.of(), Collections.nCopies(7, command))::encode);
        tickUntil(() -> FastCommandsPage.fastCommands.size() == 7);
        // c7 left the settings page open at scale 1, so this click on the scale row makes it 2.
        click(110, 70 + 62);
        assertEquals(2, TabMenuScreen.GUI_SCALE_MODIFIER);
        click(190, 5);
        assertInstanceOf(FastCommandsPage.class, currentPage());
        // y = 46 + 3 × (38 + 12) + 5 = 201 lies just past three rows of panels; the screen staying
        // open shows nothing was clicked there.
        click(25, 46 + 3 * (38 + 12) + 5);
        assertInstanceOf(TabMenuScreen.class, minecraft.screen, "no seventh panel below the grid");
    }
}
