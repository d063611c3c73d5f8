/*
 * On each get call, returns the current value of RemoteConfig's flags; INSTANCE is a shared,
 * stateless instance.
 */
package unnamed;

public final class FlagSupplier implements Supplier {

    public static final Supplier INSTANCE = new FlagSupplier();

    @Override
    public final Object get() {
        StateFlowValue<Long> stateFlow = FlagsHolder.longFlag;
        return RemoteConfig.INSTANCE.getFlags().getValue();
    }
}
