// Stand-in for Minecraft's SoundEvents: the sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(new SoundEvent(new ResourceLocation("ui.button.click")));
}
