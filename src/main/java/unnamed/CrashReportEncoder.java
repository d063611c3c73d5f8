package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class CrashReportEncoder implements Encoder
{
    /**
     * Holds no state, so one shared INSTANCE serves every caller.
     */
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    
    public CrashReportEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final CrashReport value = (CrashReport)o;
        final EncoderContext context = (EncoderContext)o2;
        throw null;
    }
    
    // Builds the field annotations; the resulting maps are not kept.
    static {
        // Tags 1 to 3 each get a fresh builder, so no setting carries over between fields. Each
        // annotation goes into its own single-entry map keyed by its annotation type.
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
        final AnnotationBuilder builder3 = new AnnotationBuilder();
        builder3.tag = 3;
        final Annotation annotation3 = builder3.build();
        final HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        if (map3 == null) {
            Collections.emptyMap();
        } else {
            CollectionUtils.unmodifiableCopy(map3);
        }
    }
}
