// Stand-in for Minecraft's ClientboundSystemChatPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSystemChatPacket(Component content, boolean overlay) implements Packet {

    public ClientboundSystemChatPacket(FriendlyByteBuf buffer) {
        this(buffer.m_130238_(), buffer.readBoolean());
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.m_130083_(content);
        buffer.writeBoolean(overlay);
    }
}
