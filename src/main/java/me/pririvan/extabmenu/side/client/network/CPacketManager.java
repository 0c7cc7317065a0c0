/*
 * Client handlers for server packets. Each one queues a task that writes the packet's data into
 * static fields on the page classes, then marks the packet handled.
 */
package me.pririvan.extabmenu.side.client.network;

import java.util.function.Supplier;

import me.pririvan.extabmenu.core.data.PlayerStats;
import me.pririvan.extabmenu.core.network.PacketManager;
import me.pririvan.extabmenu.core.network.packets.ApiResponseS2CPacket;
import me.pririvan.extabmenu.core.network.packets.UpdatePageContentS2CPacket;
import me.pririvan.extabmenu.side.client.screen.pages.FastCommandsPage;
import me.pririvan.extabmenu.side.client.screen.pages.ProfilePage;
import me.pririvan.extabmenu.side.client.screen.pages.SupportPage;

import net.minecraftforge.network.NetworkEvent;

public class CPacketManager extends PacketManager {

    @Override
    public void handleApiResponsePacket(ApiResponseS2CPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued through the network context so the static field is written there
        // rather than on the receiving thread. The packet is marked handled at once, before the
        // queued task runs.
        ctx.get().enqueueWork(() -> {
            String responseData = packet.responseData();
            ProfilePage.PLAYER_STATS = PlayerStats.fromJson(responseData);
        });
        ctx.get().setPacketHandled(true);
    }

    @Override
    public void handleUpdatePageContentPacket(UpdatePageContentS2CPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // Both fields are replaced in the same queued task, so the pages see the support links and
        // fast commands updated together.
        ctx.get().enqueueWork(() -> {
            SupportPage.links = packet.getSupportLinks();
            FastCommandsPage.fastCommands = packet.getFastCommands();
        });
        ctx.get().setPacketHandled(true);
    }
}
