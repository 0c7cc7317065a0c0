/*
 * Client-to-server packet carrying a list of command strings, a region-tooltip flag and four chat
 * components. encode and the buffer constructor lay these out in one fixed order, and Handler
 * forwards the packet to handleExecuteCommandPacket.
 */
package me.pririvan.extabmenu.core.network.packets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import me.pririvan.extabmenu.core.network.PacketHandler;
import me.pririvan.extabmenu.core.network.PacketManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class ExecuteCommandC2SPacket {

    /**
     * Stored as passed in by the caller; on the receiving side it is a new ArrayList.
     */
    private final List<String> commands;
    private final boolean showRegionTooltip;
    private final Component title;
    private final Component subtitle;
    private final Component toCreateRegion;
    private final Component clickHere;

    public ExecuteCommandC2SPacket(List<String> commands, boolean showRegionTooltip, Component title, Component subtitle, Component toCreateRegion, Component clickHere) {
        this.commands = commands;
        this.showRegionTooltip = showRegionTooltip;
        this.title = title;
        this.subtitle = subtitle;
        this.toCreateRegion = toCreateRegion;
        this.clickHere = clickHere;
    }

    public ExecuteCommandC2SPacket(FriendlyByteBuf buffer) {
        // The count is read first, but the strings are read last, after the flag and the four
        // components. This matches the order encode writes: count, flag, title, subtitle,
        // toCreateRegion, clickHere, then each command. Reordering one side without the other
        // desynchronizes the buffer.
        int size = buffer.m_130242_();
        this.commands = new ArrayList<>();

        this.showRegionTooltip = buffer.readBoolean();
        this.title = buffer.m_130238_();
        this.subtitle = buffer.m_130238_();
        this.toCreateRegion = buffer.m_130238_();
        this.clickHere = buffer.m_130238_();

        for (int i = 0; i < size; i++) {
            // A count of 0 leaves the list empty; the loop reads exactly as many strings as encode
            // wrote.
            this.commands.add(buffer.m_130136_(32767));
        }
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(commands.size());

        buffer.writeBoolean(showRegionTooltip);
        buffer.m_130083_(title);
        buffer.m_130083_(subtitle);
        buffer.m_130083_(toCreateRegion);
        buffer.m_130083_(clickHere);

        for (String command : commands) {
            buffer.m_130070_(command);
        }
    }

    public List<String> getCommands() {
        return commands;
    }

    public Component getTitle() {
        return title;
    }

    public Component getSubtitle() {
        return subtitle;
    }

    public Component getToCreateRegion() {
        return toCreateRegion;
    }

    public Component getClickHere() {
        return clickHere;
    }

    public boolean isShowRegionTooltip() {
        return showRegionTooltip;
    }

    public static class Handler extends PacketHandler {

        public Handler(PacketManager packetManager) {
            super(packetManager);
        }

        public void handle(ExecuteCommandC2SPacket message, Supplier<NetworkEvent.Context> ctx) {
            getPacketManager().handleExecuteCommandPacket(message, ctx);
        }
    }
}
