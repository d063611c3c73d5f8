package unnamed;

/**
 * Identity mapping that casts its input to byte[]; non-array input throws ClassCastException.
 */
public final class ByteArrayMapper implements ByteMapper {
    public static final ByteArrayMapper instance = new ByteArrayMapper();

    @Override
    public final Object apply(Object object) {
        return (byte[])object;
    }
}
