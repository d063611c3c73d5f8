/*
 * Provides one shared encoder for RecordMessage values written to a MessageWriter. Its static
 * block runs once when the class loads and repeats a single pattern nine times: an
 * AnnotationBuilder receives a tag number and builds an annotation, which is placed in a one-entry
 * HashMap keyed by its annotation type before the map goes to StringHelper.unmodifiableMap. The
 * blocks differ only in the tag, which rises from 1 to 9 in order.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class RecordMessageEncoder implements Encoder {
    /**
     * The class has no instance fields, so all callers can use this one object.
     */
    public static final RecordMessageEncoder INSTANCE = new RecordMessageEncoder();

    static {
        // Field descriptors for tags 1 to 9 are built here; the results are not kept.
        AnnotationBuilder builder1 = new AnnotationBuilder();
        // The tag is set before build is called, and it is the only value that changes between the
        // nine blocks.
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        HashMap map1 = new HashMap<>();
        // Each map holds a single entry whose key is the annotation's own type.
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
        AnnotationBuilder builder4 = new AnnotationBuilder();
        builder4.tag = 4;
        Annotation annotation4 = builder4.build();
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        if (map4 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map4);
        }
        AnnotationBuilder builder5 = new AnnotationBuilder();
        builder5.tag = 5;
        Annotation annotation5 = builder5.build();
        HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        if (map5 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map5);
        }
        AnnotationBuilder builder6 = new AnnotationBuilder();
        builder6.tag = 6;
        Annotation annotation6 = builder6.build();
        HashMap map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        if (map6 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map6);
        }
        AnnotationBuilder builder7 = new AnnotationBuilder();
        builder7.tag = 7;
        Annotation annotation7 = builder7.build();
        HashMap map7 = new HashMap<>();
        map7.put(annotation7.annotationType(), annotation7);
        if (map7 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map7);
        }
        AnnotationBuilder builder8 = new AnnotationBuilder();
        builder8.tag = 8;
        Annotation annotation8 = builder8.build();
        HashMap map8 = new HashMap<>();
        map8.put(annotation8.annotationType(), annotation8);
        if (map8 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map8);
        }
        AnnotationBuilder builder9 = new AnnotationBuilder();
        builder9.tag = 9;
        Annotation annotation9 = builder9.build();
        HashMap map9 = new HashMap<>();
        map9.put(annotation9.annotationType(), annotation9);
        if (map9 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableMap(map9);
        }
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        RecordMessage message = (RecordMessage) value;
        MessageWriter writer = (MessageWriter) target;
        throw null;
    }
}
