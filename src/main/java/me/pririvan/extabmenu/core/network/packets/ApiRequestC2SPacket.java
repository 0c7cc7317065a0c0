/*
 * Client-to-server packet carrying a single username string. The buffer constructor reads it back
 * the same way encode writes it, and Handler passes the decoded packet to the manager's
 * handleApiRequestPacket.
 */
package me.pririvan.extabmenu.core.network.packets;

import java.util.function.Supplier;

import me.pririvan.extabmenu.core.network.PacketHandler;
import me.pririvan.extabmenu.core.network.PacketManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ApiRequestC2SPacket {
    private final String username;

    public ApiRequestC2SPacket(String username) {
        this.username = username;
    }

    public ApiRequestC2SPacket(FriendlyByteBuf buffer) {
        this.username = buffer.m_130277_();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(username);
    }

    public String getUsername() {
        return username;
    }

    public static class Handler extends PacketHandler {
        public Handler(PacketManager packetManager) {
            super(packetManager);
        }

        /**
         * ctx is passed on unchanged, so any enqueueWork or setPacketHandled call is left to the
         * manager method.
         */
        public void handle(ApiRequestC2SPacket message, Supplier<NetworkEvent.Context> ctx) {
            getPacketManager().handleApiRequestPacket(message, ctx);
        }
    }
}
