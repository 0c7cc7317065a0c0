/*
 * Base for the packet Handler classes; it holds the manager to which each handler forwards
 * received packets.
 */
package me.pririvan.extabmenu.core.network;

public abstract class PacketHandler {

    private final PacketManager packetManager;

    public PacketHandler(PacketManager packetManager) {
        this.packetManager = packetManager;
    }

    public PacketManager getPacketManager() {
        return packetManager;
    }
}
