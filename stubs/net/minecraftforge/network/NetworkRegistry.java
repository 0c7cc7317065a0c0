// Stand-in for Forge's NetworkRegistry: channels by name, and the hand-off of a received payload.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new ConcurrentHashMap<>();

    /**
     * The version supplier and both predicates are ignored, so no version check is made; Forge
     * uses them to refuse mismatched connections.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.put(name, channel);
        return channel;
    }

    public static void handle(Connection.Payload payload, NetworkEvent.Context context) {
        CHANNELS.get(payload.channel()).receive(new FriendlyByteBuf(Unpooled.wrappedBuffer(payload.data())), context);
    }
}
