/*
 * Encoder for ClientMetrics values, reached through one shared static instance. Its static
 * initializer builds five field annotations carrying tags 1 through 5, each wrapped in a
 * single-entry map keyed by the annotation's type.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements Encoder
{
    /**
     * The class has no fields, so this one instance can serve every caller.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    
    public ClientMetricsEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // The untyped arguments are cast to ClientMetrics and EncoderContext first, so any other
        // argument types fail with ClassCastException.
        final ClientMetrics value = (ClientMetrics)o;
        final EncoderContext context = (EncoderContext)o2;
        throw null;
    }
    
    // Builds the field annotations; the resulting maps are not kept.
    static {
        // Each group builds a fresh EnumAnnotationBuilder and sets only its tag before build().
        // The groups run in order, tags 1 to 5, when the class is first initialized.
        final EnumAnnotationBuilder builder = new EnumAnnotationBuilder();
        builder.tag = 1;
        final Annotation annotation = builder.build();
        final HashMap map = new HashMap<>();
        // Because the key is annotationType(), the map holds exactly this one annotation.
        map.put(annotation.annotationType(), annotation);
        // The map was created just above, so it is never null here and control always reaches
        // unmodifiableCopy; the same holds for each later group.
        if (map == null) {
            Collections.emptyMap();
        } else {
            CollectionUtils.unmodifiableCopy(map);
        }
        final EnumAnnotationBuilder builder2 = new EnumAnnotationBuilder();
        builder2.tag = 2;
        final Annotation annotation2 = builder2.build();
        final HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            CollectionUtils.unmodifiableCopy(map2);
        }
        final EnumAnnotationBuilder builder3 = new EnumAnnotationBuilder();
        builder3.tag = 3;
        final Annotation annotation3 = builder3.build();
        final HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        if (map3 == null) {
            Collections.emptyMap();
        } else {
            CollectionUtils.unmodifiableCopy(map3);
        }
        final EnumAnnotationBuilder builder4 = new EnumAnnotationBuilder();
        builder4.tag = 4;
        final Annotation annotation4 = builder4.build();
        final HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        if (map4 == null) {
            Collections.emptyMap();
        } else {
            CollectionUtils.unmodifiableCopy(map4);
        }
        final EnumAnnotationBuilder builder5 = new EnumAnnotationBuilder();
        builder5.tag = 5;
        final Annotation annotation5 = builder5.build();
        final HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        if (map5 == null) {
            Collections.emptyMap();
        } else {
            CollectionUtils.unmodifiableCopy(map5);
        }
    }
}
