// Stand-in for the dedicated server: runs the mod as a dedicated server in the working folder,
// listens on a port and, for each client that joins, makes its ServerPlayer and tells the mod.
// Usage: ServerHost [port]
package standin;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.login.ServerboundHelloPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;

import org.slf4j.Logger;

/**
 * Loads the mod for the dedicated-server side, then runs two daemon threads around one shared
 * server: one drains its queued tasks and then sleeps 50 ms, the other accepts sockets; a
 * connection's hello packet makes its player and queues the login event with server.execute, and
 * later payloads go to the network registry together with that player.
 */
public class ServerHost {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static void main(String[] args) throws Exception {
        start(Path.of(""), new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 25565));
        Thread.currentThread().join();
    }

    /** Loads the mod, then ticks the server and takes clients on threads of their own. */
    public static MinecraftServer start(Path gameDir, ServerSocket socket) throws Exception {
        ModHost.load(Dist.DEDICATED_SERVER, gameDir);
        MinecraftServer server = new MinecraftServer();
        daemon("Server thread", () -> {
            while (true) {
                server.runAllTasks();
                Thread.sleep(50);
            }
        });
        daemon("Server listener", () -> {
            LOGGER.info("Listening on port {}", socket.getLocalPort());
            while (true) {
                accept(server, socket.accept());
            }
        });
        return server;
    }

    private static void accept(MinecraftServer server, Socket socket) throws IOException {
        Connection connection = new Connection(socket);
        ServerPlayer[] player = new ServerPlayer[1];
        connection.start(packet -> {
            if (packet instanceof ServerboundHelloPacket hello) {
                player[0] = new ServerPlayer(server, hello.name(), new ServerGamePacketListenerImpl(connection));
                server.execute(() -> {
                    LOGGER.info("{} joined the game", hello.name());
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player[0]));
                });
            } else if (packet instanceof Connection.Payload payload) {
                NetworkRegistry.handle(payload, new NetworkEvent.Context(server, player[0]));
            }
        });
    }

    interface Loop {
        void run() throws Exception;
    }

    private static void daemon(String name, Loop loop) {
        Thread thread = new Thread(() -> {
            try {
                loop.run();
            } catch (Exception e) {
                LOGGER.error("{} stopped", name, e);
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }
}
