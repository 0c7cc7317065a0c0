/*
 * Checks the rules the mod's jobs rest on: how the stats JSON becomes displayed values, that every
 * mod packet decodes to what was encoded, the title length limit, word wrapping of descriptions,
 * and how the GUI scale drives unit scaling and font choice.
 */
package me.pririvan.extabmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.Unpooled;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import me.pririvan.extabmenu.core.data.FastCommand;
import me.pririvan.extabmenu.core.data.PlayerStats;
import me.pririvan.extabmenu.core.data.SupportLink;
import me.pririvan.extabmenu.core.network.packets.ApiRequestC2SPacket;
import me.pririvan.extabmenu.core.network.packets.ApiResponseS2CPacket;
import me.pririvan.extabmenu.core.network.packets.ExecuteCommandC2SPacket;
import me.pririvan.extabmenu.core.network.packets.UpdatePageContentS2CPacket;
import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;
import me.pririvan.extabmenu.side.client.screen.fonts.FontContainer;
import me.pririvan.extabmenu.side.client.utils.GuiUtils;
import me.pririvan.extabmenu.side.client.utils.StringUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest {

    static FriendlyByteBuf buffer() {
        // An unpooled heap buffer that grows as packets write, so each case starts from an empty
        // one.
        return new FriendlyByteBuf(Unpooled.buffer());
    }

    @Test
    void playerStatsFromTheApisJson() {
        PlayerStats stats = PlayerStats.fromJson("{\"reg_date\":\"2023-04-05 10:00:00\",\"rubles\":150,\"coins\":7,\"month_online\":12,"
                + "\"all_time_online\":340,\"status\":{\"title\":\"VIP\",\"color\":\"#FF5500\"}}");
        // reg_date keeps only its date, rubles gains the " руб." suffix and status gives its
        // title; the order is date, rubles, coins, month online, all-time online, status.
        assertEquals(List.of("2023-04-05", "150 руб.", "7", "12", "340", "VIP"),
                Arrays.stream(stats.formComponents()).map(Component::getString).toList());
        // The string #FF5500 becomes 0xFF5500, with no alpha byte.
        assertEquals(0xFF5500, stats.getStatus().color());
    }

    @Test
    void packetsSurviveTheRoundTrip() {
        FriendlyByteBuf buffer = buffer();
        new UpdatePageContentS2CPacket(
                List.of(new SupportLink("Вики", "Всё о сервере", new ResourceLocation("extabmenu:textures/gui/wiki.png"), URI.create("https://wiki.example/a?b=c"))),
                List.of(new FastCommand("Home", new ResourceLocation("minecraft:textures/item/bed.png"), List.of("/home", "/heal"), true),
                        new FastCommand("Spawn", new ResourceLocation("minecraft:textures/item/compass.png"), List.of(), false))).encode(buffer);
        UpdatePageContentS2CPacket content = UpdatePageContentS2CPacket.decode(buffer);
        // Cyrillic text, a URI with a query and a namespace:path location all come back equal.
        assertEquals(List.of(new SupportLink("Вики", "Всё о сервере", new ResourceLocation("extabmenu", "textures/gui/wiki.png"), URI.create("https://wiki.example/a?b=c"))),
                content.getSupportLinks());
        // An empty command list comes back empty, and each region flag stays with its own command.
        assertEquals(List.of(List.of("/home", "/heal"), List.of()), content.getFastCommands().stream().map(FastCommand::getCommands).toList());
        assertEquals(List.of(true, false), content.getFastCommands().stream().map(FastCommand::hasRegionTooltips).toList());
        assertEquals("minecraft:textures/item/compass.png", content.getFastCommands().get(1).getIcon().toString());

        buffer = buffer();
        Component title = Component.m_237115_("message.extabmenu.fast_commands.title").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.GOLD));
        new ExecuteCommandC2SPacket(List.of("/a", "/b c"), true, title, Component.m_237113_("s"), Component.m_237113_("t"), Component.m_237113_("u"))
                .encode(buffer);
        ExecuteCommandC2SPacket command = new ExecuteCommandC2SPacket(buffer);
        assertEquals(List.of("/a", "/b c"), command.getCommands());
        assertEquals(true, command.isShowRegionTooltip());
        // Compared as JSON, so the gold style of the translatable title must survive, not just its
        // text.
        assertEquals(Component.Serializer.toJson(title), Component.Serializer.toJson(command.getTitle()));
        assertEquals("u", command.getClickHere().getString());

        buffer = buffer();
        // Two packets share one buffer and are read back in order, so each decode must consume
        // exactly its own bytes.
        new ApiRequestC2SPacket("Steve").encode(buffer);
        new ApiResponseS2CPacket("{\"coins\":7}").encode(buffer);
        assertEquals("Steve", new ApiRequestC2SPacket(buffer).getUsername());
        assertEquals("{\"coins\":7}", ApiResponseS2CPacket.decode(buffer).responseData());
    }

    @Test
    void pageContentTitlesAreLimitedTo255Characters() {
        // 256 characters is one past the limit in the test name; the error comes at encode, not at
        // construction.
        UpdatePageContentS2CPacket tooLong = new UpdatePageContentS2CPacket(
                List.of(new SupportLink("x".repeat(256), "", new ResourceLocation("extabmenu:a.png"), URI.create("https://a.example"))), List.of());
        assertThrows(IllegalArgumentException.class, () -> tooLong.encode(buffer()));
    }

    @Test
    void descriptionsWrapAt35Characters() {
        // The first line is 34 characters; adding " server" would make 41, over 35, so the line
        // breaks there.
        assertEquals(List.of("Ask the team about anything on the", "server"),
                StringUtils.splitIntoLines("Ask the team about anything on the server", 35));
        // The 42-character URL is cut after 35 characters. "see" cannot share a line with that
        // piece, and the 7-character rest "-ticket" starts a new line that "now" then joins.
        assertEquals(List.of("see", "https://support.example/tickets/new", "-ticket now"),
                StringUtils.splitIntoLines("see https://support.example/tickets/new-ticket now", 35));
        assertEquals(List.of(), StringUtils.splitIntoLines("", 35));
    }

    @Test
    void scaleAndFontFollowTheGuiScale() {
        int[] expected = {29, 43, 58};
        String[] fonts = {"inter_regular_big_10", "inter_regular_big_15", "inter_regular_big_20"};
        for (int scale = 1; scale <= 3; scale++) {
            // scaleUnit(29) gives 29, 43 and 58 at scales 1 to 3, and the big font moves through
            // its 10, 15 and 20 variants; the shared static is left at 3 afterwards.
            TabMenuScreen.GUI_SCALE_MODIFIER = scale;
            FontContainer.calculateScaledFont();
            assertEquals(expected[scale - 1], GuiUtils.scaleUnit(29));
            assertEquals(fonts[scale - 1], FontContainer.INTER_REGULAR_BIG.path());
        }
    }
}
