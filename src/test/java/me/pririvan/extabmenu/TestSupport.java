/*
 * Gives tests a captured log and a raw connection peer. A static initializer tees System.err into
 * LOG, which log and awaitLog search. Peer queues every packet its Connection receives, and next
 * filters that queue by type with a timeout. message and send frame mod-channel payloads as an id
 * followed by the packet's bytes.
 */
package me.pririvan.extabmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;

/** The other end of a host's connection, and the hosts' log. */
class TestSupport {
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    static {
        PrintStream err = System.err;
        // Each byte goes both to LOG and to the original stderr; writes are synchronized on this
        // stream.
        System.setErr(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                LOG.write(b);
                err.write(b);
            }
        }, true));
    }

    static String log() {
        // Decodes everything captured so far with the platform default charset.
        return LOG.toString();
    }

    static class Peer {
        final Connection connection;
        final BlockingQueue<Packet> received = new LinkedBlockingQueue<>();

        Peer(Socket socket) throws Exception {
            connection = new Connection(socket);
            connection.start(received::add);
        }

        <P extends Packet> P next(Class<P> type, long millis) throws InterruptedException {
            // Packets of other types are discarded, and the wait restarts after each one, so the
            // total wait can exceed millis; null means nothing matched.
            for (Packet packet; (packet = received.poll(millis, TimeUnit.MILLISECONDS)) != null; ) {
                if (type.isInstance(packet)) {
                    return type.cast(packet);
                }
            }
            return null;
        }

        /** The next message of the mod's channel with this id, its id read. */
        FriendlyByteBuf message(int id) throws InterruptedException {
            // Payloads with another id are dropped, and the test fails once no payload arrives for
            // 5 s.
            for (Connection.Payload payload; (payload = next(Connection.Payload.class, 5000)) != null; ) {
                FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.wrappedBuffer(payload.data()));
                if (buffer.m_130242_() == id) {
                    return buffer;
                }
            }
            return fail("no message " + id);
        }

        void send(int id, Consumer<FriendlyByteBuf> encoder) {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            // The id goes before the encoder's bytes, which is how message reads them back, and
            // the payload goes out on the mod's main channel.
            buffer.m_130130_(id);
            encoder.accept(buffer);
            byte[] data = new byte[buffer.readableBytes()];
            buffer.readBytes(data);
            connection.send(new Connection.Payload(new ResourceLocation(ExTabMenu.MODID, "main"), data));
        }
    }

    static void awaitLog(String text) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, then asserts so that the failure
        // names the missing text.
        for (int i = 0; i < 100 && !log().contains(text); i++) {
            Thread.sleep(50);
        }
        assertEquals(true, log().contains(text), "log has " + text);
    }
}
