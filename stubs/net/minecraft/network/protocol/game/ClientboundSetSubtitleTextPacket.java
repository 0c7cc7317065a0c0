// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/**
 * Has no handle method; the game's packet dispatches to its listener.
 */
public record ClientboundSetSubtitleTextPacket(Component text) implements Packet {

    public ClientboundSetSubtitleTextPacket(FriendlyByteBuf buffer) {
        this(buffer.m_130238_());
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.m_130083_(text);
    }
}
