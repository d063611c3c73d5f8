/*
 * Supplies EMPTY, one shared ConfigHolder whose getConfig returns OptionsStore.EMPTY. Each of its
 * query methods passes this holder to the matching ConfigDefaults helper, so every answer it gives
 * comes from that empty store by way of getConfig.
 */
package unnamed;

import androidx.camera.core.impl.Config;

import java.util.Set;

public class EmptyConfig {
    /**
     * Built once, when the class is initialized, and shared by every caller.
     */
    public static final ConfigHolder EMPTY = new EmptyConfigImpl();

    public static final class EmptyConfigImpl implements ConfigHolder {
        /**
         * Wraps a fresh Object, so each EmptyConfigImpl carries an identity distinct from any
         * other instance.
         */
        public final InstanceIdentifier lock = new ObjectIdentifier(new Object());

        public EmptyConfigImpl() {
        }

        @Override
        public final Set c() {
            return ConfigDefaults.listOptions(this);
        }

        @Override
        public final Object a(Config.a option) {
            // Delegates to ConfigDefaults.retrieveOption with this holder and the option.
            return ConfigDefaults.retrieveOption(this, option);
        }

        @Override
        public final Set g(Config.a option) {
            return ConfigDefaults.getPriorities(this, option);
        }

        @Override
        public final Config.OptionPriority e(Config.a option) {
            return ConfigDefaults.getOptionPriority(this, option);
        }

        @Override
        public final boolean b(Config.a option) {
            return ConfigDefaults.containsOption(this, option);
        }

        @Override
        public final Object p(Config.a option, Config.OptionPriority optionPriority) {
            return ConfigDefaults.retrieveOptionWithPriority(this, option, optionPriority);
        }

        @Override
        public final Object d(Config.a option, Object defaultValue) {
            // Delegates with the caller's default value, which
            // ConfigDefaults.retrieveOptionOrDefault receives unchanged.
            return ConfigDefaults.retrieveOptionOrDefault(this, option, defaultValue);
        }

        @Override
        public final void o(String prefix, Config.b matcher) {
            // Hands the prefix and matcher to ConfigDefaults.findOptions. The method returns
            // nothing itself.
            ConfigDefaults.findOptions(this, prefix, matcher);
        }

        @Override
        public final Config getConfig() {
            return OptionsStore.EMPTY;
        }
    }
}
