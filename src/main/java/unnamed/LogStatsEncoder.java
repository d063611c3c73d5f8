/*
 * Encoder for LogStats objects, used through the shared INSTANCE. When the class first
 * initializes, its static block runs once. For each of the field tags 1 to 5 it builds an
 * annotation with a fresh AnnotationBuilder and places it in a one-entry map keyed by its
 * annotation type.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class LogStatsEncoder implements Encoder {

	public static final LogStatsEncoder INSTANCE = new LogStatsEncoder();

	// Builds the field descriptors for tags 1 to 5; the results are not kept.
	static {
		// A new builder per tag keeps each annotation independent of the others' settings, and the
		// type key leaves one entry per map.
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
		final AnnotationBuilder builder4 = new AnnotationBuilder();
		builder4.tag = 4;
		final Annotation annotation4 = builder4.build();
		final HashMap map4 = new HashMap<>();
		map4.put(annotation4.annotationType(), annotation4);
		if (map4 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map4);
		}
		// Tag 5 closes the sequence; tags are assigned in ascending order without gaps.
		final AnnotationBuilder builder5 = new AnnotationBuilder();
		builder5.tag = 5;
		final Annotation annotation5 = builder5.build();
		final HashMap map5 = new HashMap<>();
		map5.put(annotation5.annotationType(), annotation5);
		if (map5 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map5);
		}
	}

	@Override
	public final void encode(final Object in_obj, final Object in_prt) throws IOException {
		// Input other than a LogStats and an EncoderContext fails these casts with
		// ClassCastException.
		final LogStats obj =  (LogStats) in_obj;
		final EncoderContext ctx = (EncoderContext) in_prt;
		throw null;
	}
}
