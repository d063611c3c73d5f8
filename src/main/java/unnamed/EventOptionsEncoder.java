/*
 * Encoder for EventOptions objects, shared through INSTANCE. Class initialization runs the static
 * block once. For each field tag 1, 2 and 3 it builds an annotation with a new
 * EnumAnnotationBuilder and stores it in a single-entry map keyed by annotationType().
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class EventOptionsEncoder implements Encoder {

	public static final EventOptionsEncoder INSTANCE = new EventOptionsEncoder();

	// Builds the field descriptors for tags 1 to 3; the results are not kept.
	static {
		final EnumAnnotationBuilder builder = new EnumAnnotationBuilder();
		builder.tag = 1;
		final Annotation annotation = builder.build();
		final HashMap map = new HashMap<>();
		map.put(annotation.annotationType(), annotation);
		if (map == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map);
		}

		// Tags 2 and 3 repeat the same four steps with their own builder, annotation and map, so
		// no object is shared between tags.
		final EnumAnnotationBuilder builder2 = new EnumAnnotationBuilder();
		builder2.tag = 2;
		final Annotation annotation2 = builder2.build();
		final HashMap map2 = new HashMap<>();
		map2.put(annotation2.annotationType(), annotation2);
		if (map2 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map2);
		}

		final EnumAnnotationBuilder builder3 = new EnumAnnotationBuilder();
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
	public final void encode(final Object in_obj, final Object in_ctx) throws IOException {
		// The casts require an EventOptions and an EncoderContext; other types throw
		// ClassCastException.
		final EventOptions obj =  (EventOptions) in_obj;
		final EncoderContext ctx = (EncoderContext) in_ctx;
		throw null;
	}
}
