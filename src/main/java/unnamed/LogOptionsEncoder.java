/*
 * Encoder for LogOptions objects, shared through INSTANCE. Its static block runs once at class
 * initialization. For field tags 1, 2 and 3 it builds an annotation with a new AnnotationBuilder,
 * unlike the event encoders' EnumAnnotationBuilder, and stores it in a one-entry map keyed by
 * annotationType().
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class LogOptionsEncoder implements Encoder {

	public static final LogOptionsEncoder INSTANCE = new LogOptionsEncoder();

	// Builds the field descriptors for tags 1 to 3; the results are not kept.
	static {
		final AnnotationBuilder builder = new AnnotationBuilder();
		builder.tag = 1;
		final Annotation annotation = builder.build();
		final HashMap map = new HashMap<>();
		map.put(annotation.annotationType(), annotation);
		if (map == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map);
		}

		// The tag 2 and tag 3 blocks repeat the first one, each with its own builder, annotation
		// and map.
		final AnnotationBuilder builder2 = new AnnotationBuilder();
		builder2.tag = 2;
		final Annotation annotation2 = builder2.build();
		final HashMap map2 = new HashMap<>();
		map2.put(annotation2.annotationType(), annotation2);
		if (map2 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map2);
		}

		final AnnotationBuilder builder3 = new AnnotationBuilder();
		builder3.tag = 3;
		final Annotation annotation3 = builder3.build();
		final HashMap map3 = new HashMap<>();
		map3.put(annotation3.annotationType(), annotation3);
		if (map3 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map3);
		}
	}

	@Override
	public final void encode(final Object in_obj, final Object in_prt) throws IOException {
		// Input that is not a LogOptions fails this cast with ClassCastException.
		final LogOptions obj = (LogOptions) in_obj;
		final EncoderContext ctx = (EncoderContext) in_prt;
		throw null;
	}
}
