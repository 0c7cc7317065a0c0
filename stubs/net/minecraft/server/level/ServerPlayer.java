// Stand-in for Minecraft's ServerPlayer: a connected user on the server.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, String name, ServerGamePacketListenerImpl connection) {
        super(name);
        this.f_8924_ = server;
        this.f_8906_ = connection;
    }

    /**
     * Always sends; Minecraft skips it when the player's chat settings refuse system messages.
     */
    public void m_213846_(Component message) {
        f_8906_.m_9829_(new ClientboundSystemChatPacket(message, false));
    }
}
