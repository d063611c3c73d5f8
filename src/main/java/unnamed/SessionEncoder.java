/*
 * Encoder for Session values, reached through one shared static instance. Its static initializer
 * builds two field annotations carrying tags 1 and 2, each wrapped in a single-entry map keyed by
 * the annotation's type.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class SessionEncoder implements Encoder
{
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    
    public SessionEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // The untyped arguments are cast to Session and EncoderContext first, so other argument
        // types fail with ClassCastException.
        final Session value = (Session)o;
        final EncoderContext context = (EncoderContext)o2;
        throw null;
    }
    
    // Builds the field annotations; the resulting maps are not kept.
    static {
        // Each group uses a fresh AnnotationBuilder and sets only its tag before build(), running
        // once at class initialization.
        final AnnotationBuilder builder = new AnnotationBuilder();
        builder.tag = 1;
        final Annotation annotation = builder.build();
        final HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        if (map == null) {
            Collections.emptyMap();
        } else {
            CollectionUtils.unmodifiableCopy(map);
        }
        final AnnotationBuilder builder2 = new AnnotationBuilder();
        builder2.tag = 2;
        final Annotation annotation2 = builder2.build();
        final HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        if (map2 == null) {
            Collections.emptyMap();
        } else {
            CollectionUtils.unmodifiableCopy(map2);
        }
    }
}
