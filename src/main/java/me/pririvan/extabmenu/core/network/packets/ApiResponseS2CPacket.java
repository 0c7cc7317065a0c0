/*
 * Server-to-client record carrying one response string, which encode writes and decode reads back
 * in one step. Handler forwards the packet to handleApiResponsePacket on the manager.
 */
package me.pririvan.extabmenu.core.network.packets;

import java.util.function.Supplier;

import me.pririvan.extabmenu.core.network.PacketHandler;
import me.pririvan.extabmenu.core.network.PacketManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ApiResponseS2CPacket(String responseData) {
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(responseData);
    }

    /**
     * Static factory used as the decoder in PacketManager.init, unlike the client-to-server
     * packets, which use a constructor.
     */
    public static ApiResponseS2CPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new ApiResponseS2CPacket(friendlyByteBuf.m_130277_());
    }

    public static class Handler extends PacketHandler {
        public Handler(PacketManager packetManager) {
            super(packetManager);
        }

        public void handle(ApiResponseS2CPacket message, Supplier<NetworkEvent.Context> ctx) {
            getPacketManager().handleApiResponsePacket(message, ctx);
        }
    }
}
