/*
 * Builder for SettingsProto messages; both constructors hand a new SettingsProto builder to the
 * shared base class.
 */
package unnamed;

public final class ConfigMessageBuilder extends ProtoBuilderBase<SettingsProto, ConfigMessageBuilder>
    implements
        MessageOrBuilder {

    public ConfigMessageBuilder() {
        super(SettingsProto.newBuilder());
    }

    public ConfigMessageBuilder(BuilderParams builderParams) {
        super(SettingsProto.newBuilder());
    }

}
