/*
 * Encoder for LogRecord objects, reached through INSTANCE. A static block, run once when the class
 * initializes, describes seven fields. For each tag from 1 to 7 it creates a new
 * AnnotationBuilder, sets the tag, builds the annotation and puts it in its own HashMap keyed by
 * annotationType(). The blocks are independent and run in ascending tag order.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class LogRecordEncoder implements Encoder {

	public static final LogRecordEncoder INSTANCE = new LogRecordEncoder();

	// Builds the field descriptors for tags 1 to 7; the results are not kept.
	static {
		// Keying by annotationType() means each map holds a single entry, the annotation for this
		// tag.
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
		// The blocks for tags 4 to 7 follow the same pattern, with only the number changed.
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
		final AnnotationBuilder builder6 = new AnnotationBuilder();
		builder6.tag = 6;
		final Annotation annotation6 = builder6.build();
		final HashMap map6 = new HashMap<>();
		map6.put(annotation6.annotationType(), annotation6);
		if (map6 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map6);
		}
		// Tag 7 is the highest; a further field would get tag 8 in a block built the same way.
		final AnnotationBuilder builder7 = new AnnotationBuilder();
		builder7.tag = 7;
		final Annotation annotation7 = builder7.build();
		final HashMap map7 = new HashMap<>();
		map7.put(annotation7.annotationType(), annotation7);
		if (map7 == null) {
			Collections.emptyMap();
		} else {
			MapUtils.unmodifiable(map7);
		}
	}

	@Override
	public final void encode(final Object in_obj, final Object in_prt) throws IOException {
		// These casts throw ClassCastException for anything other than a LogRecord and an
		// EncoderContext.
		final LogRecord obj =  (LogRecord) in_obj;
		final EncoderContext ctx = (EncoderContext) in_prt;
		throw null;
	}
}
