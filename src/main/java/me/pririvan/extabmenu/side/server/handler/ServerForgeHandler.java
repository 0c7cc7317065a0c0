/*
 * On a dedicated server, sends each player who logs in a single packet with the support links and
 * fast commands that SConfig holds at that moment.
 */
package me.pririvan.extabmenu.side.server.handler;

import me.pririvan.extabmenu.core.network.PacketManager;
import me.pririvan.extabmenu.core.network.packets.UpdatePageContentS2CPacket;
import me.pririvan.extabmenu.side.server.config.SConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "extabmenu", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.DEDICATED_SERVER)
public class ServerForgeHandler {

    /**
     * Sends the configured support links and fast commands to each player who logs in.
     */
    @SubscribeEvent
    public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The lists are read at login, so a later config reload reaches only players who log in
        // after it.
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketManager.sendToPlayer(new UpdatePageContentS2CPacket(SConfig.supportLinks, SConfig.fastCommands), player);
        }
    }
}
