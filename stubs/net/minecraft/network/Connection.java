// Stand-in for Minecraft's Connection: packets over a TCP socket between the client and server
// hosts, each a frame of its length, its type's index and its fields. A reader thread hands each
// received packet to the handler.
package net.minecraft.network;

import com.mojang.logging.LogUtils;

import io.netty.buffer.Unpooled;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.login.ServerboundHelloPacket;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public class Connection {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final List<Class<? extends Packet>> TYPES = List.of(ServerboundHelloPacket.class, Payload.class,
            ClientboundSetTitleTextPacket.class, ClientboundSetSubtitleTextPacket.class, ClientboundSystemChatPacket.class);
    private static final List<Function<FriendlyByteBuf, Packet>> READERS = List.of(ServerboundHelloPacket::new, Payload::new,
            ClientboundSetTitleTextPacket::new, ClientboundSetSubtitleTextPacket::new, ClientboundSystemChatPacket::new);

    private final Socket socket;
    private final DataOutputStream out;

    public Connection(Socket socket) throws IOException {
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    public void start(Consumer<Packet> handler) {
        Thread reader = new Thread(() -> {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    // Frames here are a 4-byte int length and the packet's index in TYPES, where
                    // the game uses a var-int length, per-protocol packet ids and optional
                    // compression and encryption.
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.wrappedBuffer(frame));
                    handler.accept(READERS.get(buffer.m_130242_()).apply(buffer));
                }
            } catch (IOException e) {
                LOGGER.info("Disconnected: {}", e.toString());
            }
        }, "Netty IO " + socket.getRemoteSocketAddress());
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Writes the frame on the calling thread and blocks until it is flushed; the game's Connection
     * queues packets to its netty channel.
     */
    public synchronized void send(Packet packet) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(TYPES.indexOf(packet.getClass()));
        packet.write(buffer);
        byte[] frame = new byte[buffer.readableBytes()];
        buffer.readBytes(frame);
        try {
            out.writeInt(frame.length);
            out.write(frame);
            out.flush();
        } catch (IOException e) {
            LOGGER.error("Could not send {}: {}", packet.getClass().getSimpleName(), e.toString());
        }
    }

    /** A mod channel's message: the channel's name and the message's bytes. */
    public record Payload(ResourceLocation channel, byte[] data) implements Packet {

        public Payload(FriendlyByteBuf buffer) {
            this(buffer.m_130281_(), rest(buffer));
        }

        private static byte[] rest(FriendlyByteBuf buffer) {
            byte[] data = new byte[buffer.readableBytes()];
            buffer.readBytes(data);
            return data;
        }

        @Override
        public void write(FriendlyByteBuf buffer) {
            buffer.m_130085_(channel);
            buffer.writeBytes(data);
        }
    }
}
