/*
 * Sets up one shared SimpleChannel, registers the four packet types on it and sends packets
 * through it. Each packet's Handler holds this manager and forwards to the matching handle method,
 * which does nothing in this class. The instance ExTabMenu creates is of a class loaded by name
 * and cast to this type. init has to run before any packet is sent.
 */
package me.pririvan.extabmenu.core.network;

import java.util.function.Supplier;

import me.pririvan.extabmenu.ExTabMenu;
import me.pririvan.extabmenu.core.network.packets.ApiRequestC2SPacket;
import me.pririvan.extabmenu.core.network.packets.ApiResponseS2CPacket;
import me.pririvan.extabmenu.core.network.packets.ExecuteCommandC2SPacket;
import me.pririvan.extabmenu.core.network.packets.UpdatePageContentS2CPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketManager {
    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * Both sides report "1.0" and accept only an equal string, so the channel refuses a peer with
     * any other version string.
     */
    private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ExTabMenu.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public void init() {
        // Ids come from ++id, so the four packets get 0, 1, 2 and 3 in the order written. Both
        // ends must register in this same order, or a packet is decoded as the wrong type.
        int id = -1;
        // The two client-to-server packets are bound to PLAY_TO_SERVER and decoded through their
        // buffer constructors. The two below are registered with no direction and use static
        // decode methods.
        INSTANCE.messageBuilder(ExecuteCommandC2SPacket.class, ++id, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ExecuteCommandC2SPacket::encode)
                .decoder(ExecuteCommandC2SPacket::new)
                .consumerNetworkThread(new ExecuteCommandC2SPacket.Handler(this)::handle)
                .add();

        INSTANCE.messageBuilder(ApiRequestC2SPacket.class, ++id, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ApiRequestC2SPacket::encode)
                .decoder(ApiRequestC2SPacket::new)
                .consumerNetworkThread(new ApiRequestC2SPacket.Handler(this)::handle)
                .add();

        INSTANCE.registerMessage(++id, ApiResponseS2CPacket.class,
                ApiResponseS2CPacket::encode,
                ApiResponseS2CPacket::decode,
                new ApiResponseS2CPacket.Handler(this)::handle
        );

        INSTANCE.registerMessage(++id, UpdatePageContentS2CPacket.class,
                UpdatePageContentS2CPacket::encode,
                UpdatePageContentS2CPacket::decode,
                new UpdatePageContentS2CPacket.Handler(this)::handle
        );

    }

    /**
     * Static and tied to the static channel, so sending needs no manager instance.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public void handleExecuteCommandPacket(ExecuteCommandC2SPacket packet, Supplier<NetworkEvent.Context> ctx) {}

    public void handleApiRequestPacket(ApiRequestC2SPacket packet, Supplier<NetworkEvent.Context> ctx) {}

    public void handleApiResponsePacket(ApiResponseS2CPacket packet, Supplier<NetworkEvent.Context> ctx) {}

    public void handleUpdatePageContentPacket(UpdatePageContentS2CPacket packet, Supplier<NetworkEvent.Context> ctx) {}
}
