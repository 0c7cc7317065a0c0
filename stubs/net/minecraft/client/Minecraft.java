// Stand-in for Minecraft's Minecraft, the client: its player and connection while in a world, the
// open screen, the sound and texture managers and the main thread's task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft implements Executor {
    /** The window's size in GUI pixels. */
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;

    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public Connection connection;
    public Screen screen;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager = new TextureManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.m_6575_(this, WIDTH, HEIGHT);
        }
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One game tick on the main thread: the queued work, then the tick events. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
