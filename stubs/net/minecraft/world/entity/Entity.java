// Stand-in for Minecraft's Entity: a named thing that can run commands.
package net.minecraft.world.entity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public abstract class Entity {
    private final String name;

    protected Entity(String name) {
        this.name = name;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this);
    }
}
