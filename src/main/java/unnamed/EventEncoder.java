/*
 * Value encoder exposed as the single shared INSTANCE, with EventMessage as its message type.
 * Class initialization builds two tag annotations numbered 1 and 2, each placed in a one-entry map
 * keyed by the annotation's type. encode takes its arguments as an EventMessage and an
 * EncoderContext.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class EventEncoder implements ValueEncoder {
    /**
     * Assigned before the static block runs and shared by all callers.
     */
    public static final EventEncoder INSTANCE = new EventEncoder();

    // Builds the field tag annotations; the resulting maps are not kept.
    static {
        TagAnnotationBuilder firstTag = new TagAnnotationBuilder();
        firstTag.tag = 1;
        Annotation firstAnnotation = firstTag.build();
        HashMap firstMap = new HashMap<>();
        firstMap.put(firstAnnotation.annotationType(), firstAnnotation);
        if (firstMap == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(firstMap);
        }
        TagAnnotationBuilder secondTag = new TagAnnotationBuilder();
        secondTag.tag = 2;
        Annotation secondAnnotation = secondTag.build();
        HashMap secondMap = new HashMap<>();
        secondMap.put(secondAnnotation.annotationType(), secondAnnotation);
        if (secondMap == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(secondMap);
        }
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A message of any other type fails here with ClassCastException.
        EventMessage message = (EventMessage) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
