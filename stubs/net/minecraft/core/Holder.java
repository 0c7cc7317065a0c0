// Stand-in for Minecraft's Holder.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    /**
     * Always bound, unlike the game's, which can throw.
     */
    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }
    }
}
