// Stand-in for Minecraft's FriendlyByteBuf over netty's ByteBuf: var-ints, UTF-8 strings with a
// length limit, resource locations and components as JSON.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Wraps netty's ByteBuf instead of extending it as the game's class does, so only the ByteBuf
 * methods copied here can be called.
 */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;
    private static final int MAX_COMPONENT_STRING_LENGTH = 262144;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int m_130242_() {
        int value = 0;
        int size = 0;
        byte part;
        do {
            part = source.readByte();
            value |= (part & 0x7F) << size++ * 7;
            if (size > 5) {
                throw new IllegalStateException("VarInt too big");
            }
        } while ((part & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public String m_130277_() {
        return m_130136_(MAX_STRING_LENGTH);
    }

    public FriendlyByteBuf m_130070_(String string) {
        return m_130072_(string, MAX_STRING_LENGTH);
    }

    public String m_130136_(int maxLength) {
        int length = m_130242_();
        // A bad length throws IllegalStateException here, where the game's buffer throws netty's
        // DecoderException.
        if (length < 0 || length > maxLength * 3) {
            throw new IllegalStateException("The received encoded string length " + length + " is outside 0.." + maxLength * 3);
        }
        String string = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (string.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        }
        return string;
    }

    public FriendlyByteBuf m_130072_(String string, int maxLength) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The game's buffer throws netty's EncoderException here, not IllegalArgumentException.
        if (string.length() > maxLength || bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        return m_130070_(location.toString());
    }

    public Component m_130238_() {
        return Component.Serializer.fromJson(m_130136_(MAX_COMPONENT_STRING_LENGTH));
    }

    public FriendlyByteBuf m_130083_(Component component) {
        return m_130072_(Component.Serializer.toJson(component), MAX_COMPONENT_STRING_LENGTH);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public ByteBuf writeBoolean(boolean value) {
        return source.writeBoolean(value);
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public ByteBuf readBytes(byte[] destination) {
        return source.readBytes(destination);
    }

    public ByteBuf writeBytes(byte[] bytes) {
        return source.writeBytes(bytes);
    }
}
