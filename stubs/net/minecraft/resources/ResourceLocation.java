// Stand-in for Minecraft's ResourceLocation: namespace:path, "minecraft" when no namespace is given.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
