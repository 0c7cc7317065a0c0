// Stand-in for Minecraft's Packet: what travels on a Connection.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;

public interface Packet {
    void write(FriendlyByteBuf buffer);
}
