/*
 * Handles the two client-to-server packets on the server. A stats request is answered by fetching
 * the configured API address with the username appended and sending the body back to the sender. A
 * fast-command request runs the listed commands in list order and, when its flag is set, sends the
 * region subtitle, title and a clickable chat line. Both handlers mark the packet handled at once,
 * before their work has run.
 */
package me.pririvan.extabmenu.side.server.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import me.pririvan.extabmenu.ExTabMenu;
import me.pririvan.extabmenu.core.network.PacketManager;
import me.pririvan.extabmenu.core.network.packets.ApiRequestC2SPacket;
import me.pririvan.extabmenu.core.network.packets.ApiResponseS2CPacket;
import me.pririvan.extabmenu.core.network.packets.ExecuteCommandC2SPacket;
import me.pririvan.extabmenu.side.server.config.SConfig;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SPacketManager extends PacketManager {

    /**
     * The trailing space is part of the suggested text, and ServerJobsTest checks the value
     * exactly.
     */
    private static final String REGION_CLAIM_COMMAND = "/rg claim ";

    @Override
    public void handleApiRequestPacket(ApiRequestC2SPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The sender is taken before the async task starts, and the task uses this captured value.
        ServerPlayer player = ctx.get().getSender();
        // The web request runs off the server thread, so a slow API does not hold up the game. On
        // an IOException only the message is logged and nothing is sent.
        CompletableFuture.runAsync(() -> {
            // The username is appended as is: with the default api_url, Steve gives
            // ...stats.php?login=Steve. The whole body is decoded as UTF-8 and forwarded
            // unchanged.
            try (InputStream is = new URL(SConfig.apiUrl + packet.getUsername()).openStream()) {
                sendToPlayer(new ApiResponseS2CPacket(new String(is.readAllBytes(), StandardCharsets.UTF_8)), player);
            } catch (IOException e) {
                ExTabMenu.LOGGER.error(e.getMessage());
            }
        });
        ctx.get().setPacketHandled(true);
    }

    @Override
    public void handleExecuteCommandPacket(ExecuteCommandC2SPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // Commands run on the server thread, as the player who clicked.
        ctx.get().enqueueWork(() -> {
            for (String command : packet.getCommands()) {
                player.f_8924_.m_129892_().m_230957_(player.m_20203_(), command);
            }
            if (packet.isShowRegionTooltip()) {
                // The subtitle goes out before the title; ServerJobsTest reads them in that order,
                // and its next() drops any packet it passes over.
                player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(packet.getSubtitle()));
                player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(packet.getTitle()));
                // Clicking the second part puts the region claim command into the chat box.
                Style clickToClaim = Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, REGION_CLAIM_COMMAND))
                        .m_131162_(true);
                player.m_213846_(packet.getToCreateRegion().m_6881_().m_7220_(packet.getClickHere().m_6881_().m_130948_(clickToClaim)));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
