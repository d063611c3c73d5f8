/*
 * A protobuf-lite message with four optional fields, count, primary, secondary and enabled, each
 * with its own presence bit in bitField0_. The static setters write a field and set its bit, and
 * the has methods test the bit. dynamicMethod answers the runtime's requests for the default
 * instance, a new instance, a builder or the message schema.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessage<SettingsMessage, MessageBuilder2>
  implements MessageLite {

    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        // The default instance must exist before it is registered; newBuilder and dynamicMethod
        // both rely on it.
        DEFAULT_INSTANCE = new SettingsMessage();
        registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField0_;
    private int count_;
    private SettingValue primary_;
    private SettingValue secondary_;
    private boolean enabled_;

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The selector is shifted by one, so method 6 lands on case 5 and returns
        // DEFAULT_INSTANCE. Method 2 and any unlisted value fall to default and return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                {
                    Object[] objects = new Object[] {"", "", "", "", ""};
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
                }

            case 3:
                return new SettingsMessage();

            case 4:
                return new MessageBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;

            default:
                break;

        }
        return null;
    }

    /** Getter for primary. */
    public final SettingValue getPrimary() {
        // An unset message field returns the shared SettingValue default instead of null.
        return primary_ == null ? SettingValue.getDefaultInstance() : primary_;
    }

    /** Getter for secondary. */
    public final SettingValue getSecondary() {
        return secondary_ == null ? SettingValue.getDefaultInstance() : secondary_;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder2 newBuilder() {
        return (MessageBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCount(SettingsMessage message, int value) {
        message.bitField0_ |= 0x00000001;
        message.count_ = value;
    }

    public static void setPrimary(SettingsMessage message, SettingValue value) {
        message.primary_ = value;
        message.bitField0_ |= 0x00000002;
    }

    public static void setSecondary(SettingsMessage message, SettingValue value) {
        message.secondary_ = value;
        message.bitField0_ |= 0x00000004;
    }

    public static void setEnabled(SettingsMessage message, boolean value) {
        message.bitField0_ |= 0x00000008;
        message.enabled_ = value;
    }

    /**
     * For example, after setCount and setEnabled the bits are 0x1 | 0x8 = 0x9, so hasCount and
     * hasEnabled are true and hasSecondary is false.
     */
    public final boolean hasEnabled() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /** Getter for enabled. */
    public final boolean getEnabled() {
        // Returns false when enabled was never set; hasEnabled tells that apart from an explicit
        // false.
        return enabled_;
    }

    /** Getter for count. */
    public final int getCount() {
        return count_;
    }

    public final boolean hasCount() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public final boolean hasSecondary() {
        return ((bitField0_ & 0x00000004) != 0);
    }
}
