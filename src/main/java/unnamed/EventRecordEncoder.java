/*
 * Encoder for EventRecord objects, used through the shared INSTANCE, with ten fields described
 * when the class loads. The static block runs once, when the class is first initialized. For each
 * tag from 1 to 10 it builds an annotation through a new EnumAnnotationBuilder, then puts it in a
 * one-entry HashMap keyed by its annotation type. Tags are set in ascending order with no gaps,
 * one block per tag.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class EventRecordEncoder implements Encoder {

	/**
	 * One shared instance; the class keeps no per-instance state.
	 */
	public static final EventRecordEncoder INSTANCE = new EventRecordEncoder();

	// Builds the field descriptors for tags 1 to 10; the results are not kept.
	static {
		// Because annotationType() is the key, each map holds exactly one entry, the annotation
		// for this tag.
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

		// From tag 4 onward, each block repeats the tag 1 block unchanged except for the number
		// and its fresh local names.
		final EnumAnnotationBuilder builder4 = new EnumAnnotationBuilder();
		builder4.tag = 4;
		final Annotation annotation4 = builder4.build();
		final HashMap map4 = new HashMap<>();
		map4.put(annotation4.annotationType(), annotation4);
		if (map4 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map4);
		}

		final EnumAnnotationBuilder builder5 = new EnumAnnotationBuilder();
		builder5.tag = 5;
		final Annotation annotation5 = builder5.build();
		final HashMap map5 = new HashMap<>();
		map5.put(annotation5.annotationType(), annotation5);
		if (map5 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map5);
		}

		final EnumAnnotationBuilder builder6 = new EnumAnnotationBuilder();
		builder6.tag = 6;
		final Annotation annotation6 = builder6.build();
		final HashMap map6 = new HashMap<>();
		map6.put(annotation6.annotationType(), annotation6);
		if (map6 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map6);
		}

		// The blocks stay independent: no builder, annotation or map is shared between tags, so
		// removing one leaves the others as they are.
		final EnumAnnotationBuilder builder7 = new EnumAnnotationBuilder();
		builder7.tag = 7;
		final Annotation annotation7 = builder7.build();
		final HashMap map7 = new HashMap<>();
		map7.put(annotation7.annotationType(), annotation7);
		if (map7 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map7);
		}

		final EnumAnnotationBuilder builder8 = new EnumAnnotationBuilder();
		builder8.tag = 8;
		final Annotation annotation8 = builder8.build();
		final HashMap map8 = new HashMap<>();
		map8.put(annotation8.annotationType(), annotation8);
		if (map8 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map8);
		}

		final EnumAnnotationBuilder builder9 = new EnumAnnotationBuilder();
		builder9.tag = 9;
		final Annotation annotation9 = builder9.build();
		final HashMap map9 = new HashMap<>();
		map9.put(annotation9.annotationType(), annotation9);
		if (map9 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map9);
		}

		// Tag 10 is the last; a new field would take tag 11 in another block built the same way.
		final EnumAnnotationBuilder builder10 = new EnumAnnotationBuilder();
		builder10.tag = 10;
		final Annotation annotation10 = builder10.build();
		final HashMap map10 = new HashMap<>();
		map10.put(annotation10.annotationType(), annotation10);
		if (map10 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map10);
		}
	}

	@Override
	public final void encode(final Object in_obj, final Object in_ctx) throws IOException {
		// Both casts must succeed: the object has to be an EventRecord and the context an
		// EncoderContext, or ClassCastException is thrown.
		final EventRecord obj = (EventRecord) in_obj;
		final EncoderContext ctx = (EncoderContext) in_ctx;
		throw null;
	}
}
