// Stand-in for Mojang's InputConstants: a key is its type and its GLFW code.
package com.mojang.blaze3d.platform;

public class InputConstants {

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int keyCode) {
            return new Key(this, keyCode);
        }
    }

    public record Key(Type type, int value) {
    }
}
