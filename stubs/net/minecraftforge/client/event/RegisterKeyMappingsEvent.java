// Stand-in for Forge's RegisterKeyMappingsEvent: only the mappings registered here get key presses.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {

    public void register(KeyMapping key) {
        KeyMapping.MAP.put(key.key, key);
    }
}
