/*
 * Singleton MessageEncoder whose class initializer creates tag annotations 1, 2 and 3 with a
 * ProtobufTagBuilder. It puts each one into its own one-entry map, keyed by the annotation's type.
 * encode receives a DeviceClientInfo value and an encoder context as plain objects.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements MessageEncoder {
    /**
     * A single shared instance is enough, because the encoder keeps no fields.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    // Builds the protobuf tag annotations for fields 1 to 3.
    static {
        ProtobufTagBuilder builder = new ProtobufTagBuilder();
        builder.tag = 1;
        Annotation annotation = builder.build();
        HashMap map = new HashMap<>();
        // Keying by annotationType() gives one entry for each annotation class.
        map.put(annotation.annotationType(), annotation);
        if (map == null) {
            Collections.emptyMap();
        } else {
            MapUtils.toUnmodifiableMap(map);
        }
        ProtobufTagBuilder builder1 = new ProtobufTagBuilder();
        builder1.tag = 2;
        Annotation annotation1 = builder1.build();
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        if (map1 == null) {
            Collections.emptyMap();
        } else {
            MapUtils.toUnmodifiableMap(map1);
        }
        ProtobufTagBuilder builder2 = new ProtobufTagBuilder();
        builder2.tag = 3;
        Annotation annotation2 = builder2.build();
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            MapUtils.toUnmodifiableMap(map2);
        }
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException on an argument of another type.
        DeviceClientInfo deviceClientInfo = (DeviceClientInfo) obj;
        MessageEncoderContext encoderContext = (MessageEncoderContext) obj2;
        throw null;
    }
}
