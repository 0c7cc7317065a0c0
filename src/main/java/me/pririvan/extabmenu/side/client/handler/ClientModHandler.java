/*
 * Registers the menu key mapping from Keybindings with Forge during key-mapping registration, on
 * the mod event bus and only in the client distribution.
 */
package me.pririvan.extabmenu.side.client.handler;

import me.pririvan.extabmenu.side.client.Keybindings;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "extabmenu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModHandler {

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(Keybindings.INSTANCE.openMenuKey);
    }
}
