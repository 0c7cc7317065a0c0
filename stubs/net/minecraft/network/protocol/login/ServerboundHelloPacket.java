// Stand-in for Minecraft's ServerboundHelloPacket: the first packet, naming the user who joins.
package net.minecraft.network.protocol.login;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

public record ServerboundHelloPacket(String name) implements Packet {

    public ServerboundHelloPacket(FriendlyByteBuf buffer) {
        this(buffer.m_130136_(16));
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.m_130072_(name, 16);
    }
}
