/*
 * Runs on every client tick. It opens the tab menu when the key mapping reports a press while
 * mc.f_91074_ is set. It also starts the skin image load a single time once that field is first
 * non-null.
 */
package me.pririvan.extabmenu.side.client.handler;

import me.pririvan.extabmenu.side.client.Keybindings;
import me.pririvan.extabmenu.side.client.screen.TabMenuScreen;
import me.pririvan.extabmenu.side.client.utils.ImageUtils;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "extabmenu", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeHandler {

    /**
     * Set to true once and never cleared here, so the skin load happens at most once per client
     * run.
     */
    private static boolean wasInGame = false;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Checked in both tick phases, with no phase filter, unlike the skin load below.
        if (Keybindings.INSTANCE.openMenuKey.m_90859_() && mc.f_91074_ != null) {
            Minecraft.m_91087_().m_91152_(new TabMenuScreen());
        }
        // Load the local player's skin once, on the first tick in a world
        if (!wasInGame && event.phase == TickEvent.Phase.START && event.side == LogicalSide.CLIENT
                && mc.f_91074_ != null) {
            wasInGame = true;
            ImageUtils.initSkinImage(mc.f_91074_.m_7755_().getString());
        }
    }

}
