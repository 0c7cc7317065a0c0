// Stand-in for Forge's SimpleChannel: a message travels as its id and its encoded bytes in a payload
// packet on the connection; the receiver decodes it and calls its consumer on the network thread.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, IndexedMessageCodec.MessageHandler<?>> byIndex = new ConcurrentHashMap<>();
    private final Map<Class<?>, IndexedMessageCodec.MessageHandler<?>> byType = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The direction is ignored, so a message is accepted whichever way it arrives; Forge drops a
     * message that arrives in a direction other than the one it was registered for.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index);
    }

    public <M> IndexedMessageCodec.MessageHandler<M> registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                                                    Function<FriendlyByteBuf, M> decoder,
                                                                    BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        IndexedMessageCodec.MessageHandler<M> handler = new IndexedMessageCodec.MessageHandler<>(index, encoder, decoder, consumer);
        byIndex.put(index, handler);
        byType.put(type, handler);
        return handler;
    }

    public <M> void sendToServer(M message) {
        Minecraft.m_91087_().connection.send(toPayload(message));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        target.send().accept(toPayload(message));
    }

    @SuppressWarnings("unchecked")
    private <M> Connection.Payload toPayload(M message) {
        // A message class that was never registered gives a null handler and so a
        // NullPointerException; Forge throws IllegalArgumentException for it.
        IndexedMessageCodec.MessageHandler<M> handler = (IndexedMessageCodec.MessageHandler<M>) byType.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(handler.index());
        handler.encoder().accept(message, buffer);
        byte[] data = new byte[buffer.readableBytes()];
        buffer.readBytes(data);
        return new Connection.Payload(name, data);
    }

    @SuppressWarnings("unchecked")
    public <M> void receive(FriendlyByteBuf buffer, NetworkEvent.Context context) {
        // An index with no registered handler fails here with a NullPointerException, where Forge
        // logs the bad index and drops the message.
        IndexedMessageCodec.MessageHandler<M> handler = (IndexedMessageCodec.MessageHandler<M>) byIndex.get(buffer.m_130242_());
        handler.consumer().accept(handler.decoder().apply(buffer), () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int index) {
            this.channel = channel;
            this.type = type;
            this.index = index;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.registerMessage(index, type, encoder, decoder, consumer);
        }
    }
}
