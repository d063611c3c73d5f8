/*
 * Builder for ConfigMessage that starts from its default instance. The BuilderAccess argument is
 * ignored, so both constructors behave alike.
 */
package unnamed;

public final class ConfigBuilder extends MessageBuilder<ConfigMessage, ConfigBuilder> implements MessageView {
    public ConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ConfigBuilder(BuilderAccess access) {
        super(ConfigMessage.getDefaultInstance());
    }
}
