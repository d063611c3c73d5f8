/*
 * Keeps encoders and value writers per class in two maps, with DefaultEncoder as the fallback
 * encoder. registerEncoder replaces any earlier encoder for the class and returns the registry
 * itself so registrations can be chained.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ClassSerializerRegistry implements EncoderRegistrar {

    public static final Encoder<Object> DEFAULT_ENCODER = DefaultEncoder.INSTANCE;

    public final Map<Class<?>, Encoder<?>> serializers = new HashMap<>();

    public final Map<Class<?>, ValueWriter<?>> deserializers = new HashMap<>();

    public final Encoder<Object> fallbackEncoder = DefaultEncoder.INSTANCE;

    // Registering an encoder for a class drops any value writer registered for it.
    @Override
    public final EncoderRegistrar registerEncoder(Class clazz, Encoder serializer) {
        serializers.put(clazz, serializer);
        this.deserializers.remove(clazz);
        return this;
    }
}
