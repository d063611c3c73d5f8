package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** JsonAdapter Binding. */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAdapterBinding {

  /** Adapter implementation. */
  Class<?> value();

  /** Null safe. */
  boolean nullSafe() default true;
}
