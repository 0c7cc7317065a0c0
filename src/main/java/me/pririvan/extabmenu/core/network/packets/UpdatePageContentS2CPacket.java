/*
 * Server-to-client packet carrying the support links and quick commands for a page. encode writes
 * each list as a count followed by its entries field by field, and the buffer constructor reads
 * them back in exactly that order. Handler forwards the decoded packet to
 * handleUpdatePageContentPacket.
 */
package me.pririvan.extabmenu.core.network.packets;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import me.pririvan.extabmenu.core.data.FastCommand;
import me.pririvan.extabmenu.core.data.SupportLink;
import me.pririvan.extabmenu.core.network.PacketHandler;
import me.pririvan.extabmenu.core.network.PacketManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class UpdatePageContentS2CPacket {
    /**
     * These initializers give the decoding constructor empty lists to add to, since that
     * constructor never assigns the fields. The other constructor replaces them with the caller's
     * lists.
     */
    private List<SupportLink> supportLinks = new ArrayList<>();
    private List<FastCommand> fastCommands = new ArrayList<>();

    public UpdatePageContentS2CPacket(List<SupportLink> supportLinks, List<FastCommand> fastCommands) {
        this.supportLinks = supportLinks;
        this.fastCommands = fastCommands;
    }

    public UpdatePageContentS2CPacket(FriendlyByteBuf buffer) {

        int supportLinksSize = buffer.m_130242_();
        for (int i = 0; i < supportLinksSize; i++) {
            String title = buffer.m_130136_(255);
            String description = buffer.m_130136_(255);
            ResourceLocation icon = buffer.m_130281_();
            String linkString = buffer.m_130136_(32767);
            // URI.create throws IllegalArgumentException if the string does not parse, so the
            // constructor fails and no packet is built.
            URI link = URI.create(linkString);
            supportLinks.add(new SupportLink(title, description, icon, link));
        }

        // Fast commands follow the last link. For two entries with 3 and 0 commands the layout is:
        // count 2, then title, icon, 3, three command strings, flag; then title, icon, 0, flag.
        int fastCommandsSize = buffer.m_130242_();
        for (int i = 0; i < fastCommandsSize; i++) {
            String title = buffer.m_130136_(255);
            ResourceLocation icon = buffer.m_130281_();
            List<String> commands = new ArrayList<>();
            int commandsSize = buffer.m_130242_();
            for (int j = 0; j < commandsSize; j++) {
                String command = buffer.m_130136_(32767);
                commands.add(command);
            }
            // The flag comes after the nested commands, both here and in encode, so it can be read
            // only after the inner count has been consumed.
            boolean hasRegionTooltips = buffer.readBoolean();
            fastCommands.add(new FastCommand(title, icon, commands, hasRegionTooltips));
        }
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(supportLinks.size());
        for (SupportLink supportLink : supportLinks) {
            // Titles and descriptions are written with 255, and link and command strings with
            // 32767, the same values the decoding constructor passes when reading them.
            buffer.m_130072_(supportLink.title(), 255);
            buffer.m_130072_(supportLink.description(), 255);
            buffer.m_130085_(supportLink.icon());
            buffer.m_130072_(supportLink.link().toString(), 32767);
        }

        buffer.m_130130_(fastCommands.size());
        for (FastCommand fastCommand : fastCommands) {
            buffer.m_130072_(fastCommand.getTitle(), 255);
            buffer.m_130085_(fastCommand.getIcon());
            buffer.m_130130_(fastCommand.getCommands().size());
            for (String command : fastCommand.getCommands()) {
                buffer.m_130072_(command, 32767);
            }
            buffer.writeBoolean(fastCommand.hasRegionTooltips());
        }
    }

    public List<SupportLink> getSupportLinks() {
        return supportLinks;
    }

    public List<FastCommand> getFastCommands() {
        return fastCommands;
    }

    public static UpdatePageContentS2CPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new UpdatePageContentS2CPacket(friendlyByteBuf);
    }

    public static class Handler extends PacketHandler {
        public Handler(PacketManager packetManager) {
            super(packetManager);
        }

        public void handle(UpdatePageContentS2CPacket message, Supplier<NetworkEvent.Context> ctx) {
            getPacketManager().handleUpdatePageContentPacket(message, ctx);
        }
    }
}
