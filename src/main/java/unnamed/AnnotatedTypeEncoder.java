/*
 * Provides one shared TypeEncoder whose class initializer builds ProtoTagBuilder annotations for
 * tags 1, 2, 3 and 4. Each annotation goes into a one-entry HashMap keyed by its own
 * annotationType(), and that map is passed to CollectionHelper.copyMap. The encode method expects
 * an UnsupportedEquality value and an EncoderContext, in that order.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class AnnotatedTypeEncoder implements TypeEncoder {
    /**
     * Shared instance; the class has no instance fields, so one object can serve every caller.
     */
    public static final AnnotatedTypeEncoder INSTANCE = new AnnotatedTypeEncoder();

    // Builds the tag annotations for fields 1 to 4; the copied maps are not kept.
    static {
        // Each of the four blocks repeats the same steps on a fresh builder and changes only the
        // tag number, so the blocks share no state.
        ProtoTagBuilder builder = new ProtoTagBuilder();
        builder.tag = 1;
        Annotation annotation = builder.build();
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        if (map == null) {
            Collections.emptyMap();
        } else {
            CollectionHelper.copyMap(map);
        }
        ProtoTagBuilder builder2 = new ProtoTagBuilder();
        builder2.tag = 2;
        Annotation annotation2 = builder2.build();
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            CollectionHelper.copyMap(map2);
        }
        ProtoTagBuilder builder3 = new ProtoTagBuilder();
        builder3.tag = 3;
        Annotation annotation3 = builder3.build();
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        if (map3 == null) {
            Collections.emptyMap();
        } else {
            CollectionHelper.copyMap(map3);
        }
        ProtoTagBuilder builder4 = new ProtoTagBuilder();
        builder4.tag = 4;
        Annotation annotation4 = builder4.build();
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        if (map4 == null) {
            Collections.emptyMap();
        } else {
            CollectionHelper.copyMap(map4);
        }
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts fail with ClassCastException when the arguments are of other types.
        UnsupportedEquality unsupportedEquality = (UnsupportedEquality)obj;
        EncoderContext encoderContext = (EncoderContext)obj2;
        throw null;
    }
}
