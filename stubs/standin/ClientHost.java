// Stand-in for the game client: runs the mod as a client for a user name, joins the server host
// and shows the game window (854x480 GUI pixels). It ticks 20 times a second, draws the open screen
// every frame, gives it the mouse clicks and the keys (ESC closes it); with no screen open, keys go
// to the registered key mappings. Titles and chat from the server are printed.
// Usage: ClientHost <name> [host] [port]
package standin;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.Socket;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.login.ServerboundHelloPacket;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

public class ClientHost {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static void main(String[] args) throws Exception {
        Minecraft minecraft = start(Path.of(""), args[0], args.length > 1 ? args[1] : "localhost",
                args.length > 2 ? Integer.parseInt(args[2]) : 25565);
        SwingUtilities.invokeLater(() -> showWindow(minecraft, args[0]));
    }

    /** Loads the mod and joins the server as the given user. */
    public static Minecraft start(Path gameDir, String name, String host, int port) throws Exception {
        ModHost.load(Dist.CLIENT, gameDir);
        Minecraft minecraft = new Minecraft();
        Connection connection = new Connection(new Socket(host, port));
        connection.start(packet -> {
            if (packet instanceof Connection.Payload payload) {
                NetworkRegistry.handle(payload, new NetworkEvent.Context(minecraft, null));
            } else if (packet instanceof ClientboundSetTitleTextPacket title) {
                LOGGER.info("[Title] {}", title.text().getString());
            } else if (packet instanceof ClientboundSetSubtitleTextPacket subtitle) {
                LOGGER.info("[Subtitle] {}", subtitle.text().getString());
            } else if (packet instanceof ClientboundSystemChatPacket chat) {
                LOGGER.info("[Chat] {}", chat.content().getString());
            }
        });
        connection.send(new ServerboundHelloPacket(name));
        minecraft.connection = connection;
        minecraft.f_91074_ = new LocalPlayer(name);
        return minecraft;
    }

    private static void showWindow(Minecraft minecraft, String name) {
        BufferedImage frame = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_RGB);
        Point mouse = new Point();
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics target) {
                Graphics2D graphics = frame.createGraphics();
                graphics.setColor(new Color(0x6C9BD2));
                graphics.fillRect(0, 0, Minecraft.WIDTH, Minecraft.HEIGHT);
                GuiGraphics gui = new GuiGraphics(graphics);
                if (minecraft.screen != null) {
                    // The partial tick is always 0, and the mouse position is in unscaled window
                    // pixels.
                    minecraft.screen.m_88315_(gui, mouse.x, mouse.y, 0);
                } else {
                    gui.m_280614_(minecraft.font, Component.m_237113_("In the world as " + name), 4, 4, 0xFFFFFF, true);
                }
                graphics.dispose();
                target.drawImage(frame, 0, 0, null);
            }
        };
        panel.setPreferredSize(new Dimension(Minecraft.WIDTH, Minecraft.HEIGHT));
        panel.setFocusable(true);
        panel.setFocusTraversalKeysEnabled(false);
        MouseAdapter mouseAdapter = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent event) {
                mouse.setLocation(event.getPoint());
            }

            @Override
            public void mousePressed(MouseEvent event) {
                if (minecraft.screen != null) {
                    minecraft.screen.m_6375_(event.getX(), event.getY(), event.getButton() - 1);
                }
            }
        };
        panel.addMouseListener(mouseAdapter);
        panel.addMouseMotionListener(mouseAdapter);
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                int code = event.getKeyCode();
                // F1 to F12 and Escape are translated to GLFW codes; other keys keep their AWT
                // code, which equals the GLFW code only for letters, digits and space.
                int key = code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12 ? GLFW.GLFW_KEY_F1 + code - KeyEvent.VK_F1
                        : code == KeyEvent.VK_ESCAPE ? GLFW.GLFW_KEY_ESCAPE : code;
                if (minecraft.screen != null) {
                    // Scan code and modifiers are always 0 here, where Minecraft passes GLFW's
                    // scan code and modifier bits.
                    minecraft.screen.m_7933_(key, 0, 0);
                } else {
                    KeyMapping.m_90835_(InputConstants.Type.KEYSYM.getOrCreate(key));
                }
            }
        });
        JFrame window = new JFrame("Minecraft (stand-in) - " + name);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setResizable(false);
        window.add(panel);
        window.pack();
        window.setVisible(true);
        panel.requestFocusInWindow();
        // One 50 ms timer both ticks and repaints, so apart from Swing's own repaints the screen
        // is redrawn only 20 times a second; Minecraft draws frames apart from its ticks.
        new Timer(50, event -> {
            minecraft.tick();
            panel.repaint();
        }).start();
    }
}
