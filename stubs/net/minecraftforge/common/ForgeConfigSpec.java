// Stand-in for Forge's ForgeConfigSpec on a night-config TOML file: values missing from the file
// get their defaults, get reads the file's value and set writes it and saves the file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void setConfig(CommentedFileConfig config) {
        this.config = config;
        for (ConfigValue<?> value : values) {
            // Values already in the file are kept with no type or range check; Forge corrects
            // invalid values to their defaults on load.
            if (!config.contains(value.path)) {
                config.set(value.path, ConfigValue.stored(value.defaultValue));
            }
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
        config.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, defaultValue));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(path, defaultValue));
        }

        /**
         * elementValidator is ignored here; Forge checks each list entry against it.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return define(path, defaultValue);
        }

        private <C extends ConfigValue<?>> C add(C value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final String path;
        final T defaultValue;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        private static Object stored(Object value) {
            return value instanceof Enum<?> e ? e.name() : value;
        }

        @Override
        public T get() {
            // Reads the file on every call and throws NullPointerException before setConfig; Forge
            // caches the value and throws IllegalStateException before loading.
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, stored(value));
            // Saves at once; Forge's set leaves saving to a separate save call.
            spec.config.save();
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String path, T defaultValue) {
            super(path, defaultValue);
        }

        @Override
        public T get() {
            return Enum.valueOf(defaultValue.getDeclaringClass(), spec.config.get(path).toString());
        }
    }
}
