/*
 * Value encoder exposed as the single shared INSTANCE, with DataMessage as its message type. Class
 * initialization builds five tag annotations numbered 1 to 5. Each one is placed in a one-entry
 * HashMap keyed by its annotationType and then passed to StringHelper.unmodifiableCopy. encode
 * takes its two untyped arguments as a DataMessage and an EncoderContext.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class DataEncoder implements ValueEncoder {
    /**
     * Assigned during class initialization, before the static block below runs. Every caller
     * shares this one instance.
     */
    public static final DataEncoder INSTANCE = new DataEncoder();

    // Builds the field tag annotations; the resulting maps are not kept.
    static {
        // The tag must be set before build; the annotation is built from the builder's state at
        // that moment.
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
        TagAnnotationBuilder thirdTag = new TagAnnotationBuilder();
        thirdTag.tag = 3;
        Annotation thirdAnnotation = thirdTag.build();
        HashMap thirdMap = new HashMap<>();
        thirdMap.put(thirdAnnotation.annotationType(), thirdAnnotation);
        if (thirdMap == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(thirdMap);
        }
        TagAnnotationBuilder fourthTag = new TagAnnotationBuilder();
        fourthTag.tag = 4;
        Annotation fourthAnnotation = fourthTag.build();
        HashMap fourthMap = new HashMap<>();
        fourthMap.put(fourthAnnotation.annotationType(), fourthAnnotation);
        if (fourthMap == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(fourthMap);
        }
        // The fifth block follows the same pattern as the four before it, with tag 5.
        TagAnnotationBuilder fifthTag = new TagAnnotationBuilder();
        fifthTag.tag = 5;
        Annotation fifthAnnotation = fifthTag.build();
        HashMap fifthMap = new HashMap<>();
        fifthMap.put(fifthAnnotation.annotationType(), fifthAnnotation);
        if (fifthMap == null) {
            Collections.emptyMap();
        } else {
            StringHelper.unmodifiableCopy(fifthMap);
        }
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A message of any other type fails here with ClassCastException. A context of the wrong
        // type fails on the next line.
        DataMessage message = (DataMessage) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
