/*
 * A singleton encoder for TypeRecord objects written through an EncoderContext. Its static
 * initializer builds one annotation for each of six field tags and puts each one into a one-entry
 * map keyed by the annotation's type. encode starts by casting both of its arguments to those
 * types.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ProtoTypeEncoder implements Encoder {
    /**
     * The single shared instance; the class holds no per-instance state.
     */
    public static final ProtoTypeEncoder INSTANCE = new ProtoTypeEncoder();

    // Builds the field annotations for tags 1 to 6; the resulting maps are not kept.
    static {
        // Each tag goes through the same steps: a fresh builder, the tag set, build, put into a
        // new map under annotationType(), then passed to StringHelper.unmodifiableCopy.
        AnnotationBuilder annotationBuilder = new AnnotationBuilder();
        annotationBuilder.tag = 1;
        Annotation annotation = annotationBuilder.build();
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        if (map == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map);
        }
        // Tag 2 uses a new builder, so its annotation does not share state with the one for tag 1.
        AnnotationBuilder annotationBuilder2 = new AnnotationBuilder();
        annotationBuilder2.tag = 2;
        Annotation annotation1 = annotationBuilder2.build();
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        if (map1 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map1);
        }
        // Tag 3 repeats the steps with its own builder and map.
        AnnotationBuilder annotationBuilder3 = new AnnotationBuilder();
        annotationBuilder3.tag = 3;
        Annotation annotation2 = annotationBuilder3.build();
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map2);
        }
        // Tag 4 repeats the steps with its own builder and map.
        AnnotationBuilder annotationBuilder4 = new AnnotationBuilder();
        annotationBuilder4.tag = 4;
        Annotation annotation3 = annotationBuilder4.build();
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        if (map3 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map3);
        }
        // Tag 5 repeats the steps with its own builder and map.
        AnnotationBuilder annotationBuilder5 = new AnnotationBuilder();
        annotationBuilder5.tag = 5;
        Annotation annotation4 = annotationBuilder5.build();
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        if (map4 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map4);
        }
        // Tag 6, the last one, repeats the steps with its own builder and map.
        AnnotationBuilder annotationBuilder6 = new AnnotationBuilder();
        annotationBuilder6.tag = 6;
        Annotation annotation5 = annotationBuilder6.build();
        HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        if (map5 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map5);
        }
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // An argument of the wrong type fails here with ClassCastException.
        TypeRecord typeRecord = (TypeRecord) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
