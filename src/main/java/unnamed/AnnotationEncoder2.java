/*
 * Shared encoder instance for rv2 values, used through the k64 interface with an l64 context. Its
 * static initializer runs once, when the class loads, and builds three one-entry annotation maps,
 * each passed to rc0.Z.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class AnnotationEncoder2 implements k64 {
    /**
     * Single instance with no instance fields; callers share it instead of constructing new
     * encoders.
     */
    public static final AnnotationEncoder2 INSTANCE = new AnnotationEncoder2();

    // Builds the tag annotations for fields 1 to 3; the resulting maps are not kept
    static {
        final yu2 builder = new yu2();
        // The builder's a field sets the number the built annotation carries; the three blocks
        // differ only in this value.
        builder.a = 1;
        final Annotation annotation = builder.a();
        // Keyed by annotationType(), so each map holds exactly one entry, for this annotation.
        final HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        if (map == null) {
            Collections.emptyMap();
        } else {
            rc0.Z(map);
        }

        final yu2 builder2 = new yu2();
        builder2.a = 2;
        final Annotation annotation2 = builder2.a();
        final HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            rc0.Z(map2);
        }

        final yu2 builder3 = new yu2();
        builder3.a = 3;
        final Annotation annotation3 = builder3.a();
        final HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        if (map3 == null) {
            Collections.emptyMap();
        } else {
            rc0.Z(map3);
        }
    }

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        final rv2 value = (rv2) object;
        final l64 context = (l64) encoderContext;
        throw null;
    }
}
