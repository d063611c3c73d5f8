/*
 * A singleton encoder for EnumValueModel objects written through an EncoderContext. Its static
 * initializer builds one enum annotation per field tag and puts each one into a one-entry map
 * keyed by the annotation's type. encode starts by casting both of its arguments to those types.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ProtoEnumEncoder implements Encoder {
    /**
     * The single shared instance; the class holds no per-instance state.
     */
    public static final ProtoEnumEncoder INSTANCE = new ProtoEnumEncoder();

    // Builds the field annotations for tags 1 to 3; the resulting maps are not kept.
    static {
        // Each tag goes through the same steps: a fresh EnumAnnotationBuilder, the tag set, build,
        // put into a new map under annotationType(), then passed to StringHelper.unmodifiableCopy.
        EnumAnnotationBuilder enumAnnotationBuilder = new EnumAnnotationBuilder();
        enumAnnotationBuilder.tag = 1;
        Annotation annotation = enumAnnotationBuilder.build();
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        if (map == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map);
        }
        // Tag 2 uses a new builder, so its annotation does not share state with the one for tag 1.
        EnumAnnotationBuilder enumAnnotationBuilder2 = new EnumAnnotationBuilder();
        enumAnnotationBuilder2.tag = 2;
        Annotation annotation1 = enumAnnotationBuilder2.build();
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        if (map1 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map1);
        }
        EnumAnnotationBuilder enumAnnotationBuilder3 = new EnumAnnotationBuilder();
        enumAnnotationBuilder3.tag = 3;
        Annotation annotation2 = enumAnnotationBuilder3.build();
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(map2);
        }
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // An argument of the wrong type fails here with ClassCastException.
        EnumValueModel enumValueModel = (EnumValueModel) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
