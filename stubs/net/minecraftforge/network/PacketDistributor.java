// Stand-in for Forge's PacketDistributor: PLAYER sends on that player's connection.
package net.minecraftforge.network;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /**
     * Only PLAYER is defined, and a target holds no direction, only the send function.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> player.f_8906_::m_9829_);

    private final Function<T, Consumer<Packet>> sender;

    private PacketDistributor(Function<T, Consumer<Packet>> sender) {
        this.sender = sender;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(packet -> sender.apply(input.get()).accept(packet));
    }

    public record PacketTarget(Consumer<Packet> send) {
    }
}
