// Stand-in for Forge's NetworkEvent: a message's Context queues work on the receiving side's main
// thread and, on the server, names the player who sent it.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final Executor mainThread;
        private final ServerPlayer sender;

        public Context(Executor mainThread, ServerPlayer sender) {
            this.mainThread = mainThread;
            this.sender = sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, mainThread);
        }

        // The game tells Forge the message was used; nothing in the stand-in asks.
        public void setPacketHandled(boolean handled) {
        }

        public ServerPlayer getSender() {
            return sender;
        }
    }
}
