/*
 * Encodes FiveFieldPayload objects through the RuntimeEncoder interface, and callers use it
 * through the single shared INSTANCE. Loading the class runs the static block. That block creates
 * one protobuf tag annotation for each of tags 1 to 5 and copies each into a one-entry map keyed
 * by its annotation type. encode receives the payload and context as plain Objects and narrows
 * them by casting.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class AnnotationListEncoder
  implements RuntimeEncoder {

  /**
   * Shared instance.
   */
  public static final AnnotationListEncoder INSTANCE
    = new AnnotationListEncoder();

  // Builds the property maps for tags 1 to 5; the maps themselves are not kept.
  static {
    // Each block repeats the same steps with the next tag number: set the tag, build the
    // annotation, then store it in a map under its own annotation type.
    ProtobufTagBuilder tagBuilder1 = new ProtobufTagBuilder();
    tagBuilder1.tag = 1;
    Annotation annotation1 = tagBuilder1.build();
    // Keying by annotationType() means each map holds exactly one entry, the tag annotation for
    // that block.
    HashMap properties1 = new HashMap<>();
    properties1.put(annotation1.annotationType(), annotation1);
    if (properties1 == null) {
      Collections.emptyMap();
    } else {
      MapHelper.unmodifiableCopy(properties1);
    }
    ProtobufTagBuilder tagBuilder2 = new ProtobufTagBuilder();
    tagBuilder2.tag = 2;
    Annotation annotation2 = tagBuilder2.build();
    HashMap properties2 = new HashMap<>();
    properties2.put(annotation2.annotationType(), annotation2);
    if (properties2 == null) {
      Collections.emptyMap();
    } else {
      MapHelper.unmodifiableCopy(properties2);
    }
    ProtobufTagBuilder tagBuilder3 = new ProtobufTagBuilder();
    tagBuilder3.tag = 3;
    Annotation annotation3 = tagBuilder3.build();
    HashMap properties3 = new HashMap<>();
    properties3.put(annotation3.annotationType(), annotation3);
    if (properties3 == null) {
      Collections.emptyMap();
    } else {
      MapHelper.unmodifiableCopy(properties3);
    }
    ProtobufTagBuilder tagBuilder4 = new ProtobufTagBuilder();
    tagBuilder4.tag = 4;
    Annotation annotation4 = tagBuilder4.build();
    HashMap properties4 = new HashMap<>();
    properties4.put(annotation4.annotationType(), annotation4);
    if (properties4 == null) {
      Collections.emptyMap();
    } else {
      MapHelper.unmodifiableCopy(properties4);
    }
    ProtobufTagBuilder tagBuilder5 = new ProtobufTagBuilder();
    tagBuilder5.tag = 5;
    Annotation annotation5 = tagBuilder5.build();
    HashMap properties5 = new HashMap<>();
    properties5.put(annotation5.annotationType(), annotation5);
    if (properties5 == null) {
      Collections.emptyMap();
    } else {
      MapHelper.unmodifiableCopy(properties5);
    }
  }

  @Override
  public final void encode(final Object object, final Object context) throws IOException {
    // Both casts throw ClassCastException if the caller passes any other payload or context type.
    final FiveFieldPayload payload = (FiveFieldPayload) object;
    final EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }

}
