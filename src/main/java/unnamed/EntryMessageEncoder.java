/*
 * Provides one shared encoder for EntryMessage values written to a MessageWriter. Loading the
 * class runs its static block, where each descriptor comes from an AnnotationBuilder given only a
 * tag number; the built annotation is put in a one-entry HashMap keyed by its own annotation type,
 * and that map is passed to StringHelper.unmodifiableMap.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class EntryMessageEncoder implements Encoder {
    /**
     * The class has no instance fields, so this single object can serve every caller.
     */
    public static final EntryMessageEncoder INSTANCE = new EntryMessageEncoder();

    static {
        // Field descriptors for tags 1 to 3 are built here; the results are not kept.
        AnnotationBuilder builder1 = new AnnotationBuilder();
        // The three blocks below are identical apart from this tag value, which runs 1, 2, 3.
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        if (map1 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map1);
        }
        AnnotationBuilder builder2 = new AnnotationBuilder();
        builder2.tag = 2;
        Annotation annotation2 = builder2.build();
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map2);
        }
        AnnotationBuilder builder3 = new AnnotationBuilder();
        builder3.tag = 3;
        Annotation annotation3 = builder3.build();
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        if (map3 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map3);
        }
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        EntryMessage message = (EntryMessage) value;
        MessageWriter writer = (MessageWriter) target;
        throw null;
    }
}
