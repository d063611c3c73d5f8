/*
 * Holds a string-keyed property map and bases equality, hashing and printing on that map alone.
 * The no-argument constructor goes through a Kotlin default-arguments constructor, whose mask
 * picks a new ConcurrentHashMap. The main constructor rejects a null map through
 * Intrinsics.checkNotNullParameter.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventProperties {
   public final Map<String, Object> data;

   // Bit 0 of the mask selects a new empty map instead of the given one.
   public EventProperties(Map map, int mask, DefaultConstructorMarker marker) {
      // With bit 0 clear, the given map is passed on unchanged, and a null map then fails the
      // not-null check.
      this((mask & 1) != 0 ? new ConcurrentHashMap() : map);
   }

   public EventProperties(Map<String, Object> data) {
      super();
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
   }

   public EventProperties() {
      // Mask 1 means the null passed for the map is replaced and never checked.
      this(null, 1, null);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof EventProperties) {
            EventProperties otherProperties = (EventProperties)other;
            // Maps compare by their entries, so two instances holding equal contents are equal
            // even when the map classes differ.
            if (Intrinsics.areEqual(this.data, otherProperties.data)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      Map<String, Object> map = this.data;
      // Uses the map's own hash, so instances that are equal also share a hash code.
      return map != null ? map.hashCode() : 0;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("Properties(data=");
      builder.append(this.data);
      builder.append(")");
      // For example, a map holding a=1 prints as Properties(data={a=1}).
      return builder.toString();
   }
}
