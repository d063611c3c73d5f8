/*
 * Provides a shared Encoder instance for Event objects. Its static block builds seven
 * FieldEncoding annotations with tags 1 through 7. It places each annotation in a one-entry
 * HashMap keyed by its annotation type and passes that map to StringHelper.unmodifiableCopy.
 * encode casts both arguments to Event and EncoderContext before failing. Nothing here holds
 * per-call state, so one instance can serve any number of callers.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class EventEncoder2 implements Encoder {
   /**
    * Assigned before the static block runs, because static initializers execute in source order.
    */
   public static final EventEncoder2 INSTANCE = new EventEncoder2();

   static {
      // Each block follows the same steps: set the tag, build the annotation, then key a fresh map
      // by that annotation's type.
      FieldEncoding encoding1 = new FieldEncoding();
      encoding1.tag = 1;
      Annotation annotation1 = encoding1.build();
      HashMap map1 = new HashMap<>();
      map1.put(annotation1.annotationType(), annotation1);
      if (map1 == null) {
         Collections.emptyMap();
      } else {
         StringHelper.unmodifiableCopy(map1);
      }
      FieldEncoding encoding2 = new FieldEncoding();
      encoding2.tag = 2;
      Annotation annotation2 = encoding2.build();
      HashMap map2 = new HashMap<>();
      map2.put(annotation2.annotationType(), annotation2);
      if (map2 == null) {
         Collections.emptyMap();
      } else {
         StringHelper.unmodifiableCopy(map2);
      }
      FieldEncoding encoding3 = new FieldEncoding();
      encoding3.tag = 3;
      Annotation annotation3 = encoding3.build();
      HashMap map3 = new HashMap<>();
      map3.put(annotation3.annotationType(), annotation3);
      if (map3 == null) {
         Collections.emptyMap();
      } else {
         StringHelper.unmodifiableCopy(map3);
      }
      // Tags 4 to 7 repeat these steps, each with its own map.
      FieldEncoding encoding4 = new FieldEncoding();
      encoding4.tag = 4;
      Annotation annotation4 = encoding4.build();
      HashMap map4 = new HashMap<>();
      map4.put(annotation4.annotationType(), annotation4);
      if (map4 == null) {
         Collections.emptyMap();
      } else {
         StringHelper.unmodifiableCopy(map4);
      }
      FieldEncoding encoding5 = new FieldEncoding();
      encoding5.tag = 5;
      Annotation annotation5 = encoding5.build();
      HashMap map5 = new HashMap<>();
      map5.put(annotation5.annotationType(), annotation5);
      if (map5 == null) {
         Collections.emptyMap();
      } else {
         StringHelper.unmodifiableCopy(map5);
      }
      FieldEncoding encoding6 = new FieldEncoding();
      encoding6.tag = 6;
      Annotation annotation6 = encoding6.build();
      HashMap map6 = new HashMap<>();
      map6.put(annotation6.annotationType(), annotation6);
      if (map6 == null) {
         Collections.emptyMap();
      } else {
         StringHelper.unmodifiableCopy(map6);
      }
      FieldEncoding encoding7 = new FieldEncoding();
      encoding7.tag = 7;
      Annotation annotation7 = encoding7.build();
      HashMap map7 = new HashMap<>();
      map7.put(annotation7.annotationType(), annotation7);
      if (map7 == null) {
         Collections.emptyMap();
      } else {
         StringHelper.unmodifiableCopy(map7);
      }
   }

   @Override
   public final void encode(Object object, Object encoderContext) throws IOException {
      // An argument of the wrong type fails here with ClassCastException, before the throw below.
      // A null passes the cast.
      Event event = (Event) object;
      EncoderContext context = (EncoderContext) encoderContext;
      // Encoding is not supported here; always fails.
      throw null;
   }
}
