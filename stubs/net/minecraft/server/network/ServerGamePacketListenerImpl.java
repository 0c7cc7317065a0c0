// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's side of the connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    private final Connection connection;

    public ServerGamePacketListenerImpl(Connection connection) {
        this.connection = connection;
    }

    public void m_9829_(Packet packet) {
        connection.send(packet);
    }
}
