/*
 * Provides a shared Encoder instance for Session objects. Its static block builds two
 * FieldEncoding annotations, with tags 1 and 2. Each annotation goes into a one-entry map keyed by
 * its annotation type, and that map is passed to StringHelper.unmodifiableCopy.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class SessionEncoder2 implements Encoder {
   /**
    * Assigned before the static block, because static initializers run in source order.
    */
   public static final SessionEncoder2 INSTANCE = new SessionEncoder2();

   static {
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
   }

   @Override
   public final void encode(Object object, Object encoderContext) throws IOException {
      // An argument of the wrong type fails here with ClassCastException, before the throw below.
      Session session = (Session) object;
      EncoderContext context = (EncoderContext) encoderContext;
      // Encoding is not supported here; always fails.
      throw null;
   }
}
