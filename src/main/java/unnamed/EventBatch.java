/*
 * Collects events and their ids into one batch and reports through tryAdd whether the caller may
 * keep adding. The lists are created on first use. Both flag limits are reread after
 * config.refresh() on every call, so a flag change applies to the next add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EventBatch {
   public UploadBundle bundle;
   public List<Long> timestamps;
   public List<EventData> events;
   public long totalDuration;
   public final EventConfig config;

   public EventBatch(EventConfig config) {
      super();
      this.config = config;
   }

   public final boolean tryAdd(long id, EventData event) {
      if (this.events == null) {
         this.events = new ArrayList<>();
      }

      if (this.timestamps == null) {
         this.timestamps = new ArrayList<>();
      }

      int size = this.events.size();
      // Only events from the same hour may share a batch.
      if (size > 0
         && this.events.get(0).getTimestamp() / 1000L / 60L / 60L
            != event.getTimestamp() / 1000L / 60L / 60L) {
         // A rejected event leaves the lists and the total untouched.
         return false;
      } else {
         long newDuration = this.totalDuration + event.getDuration();
         this.config.refresh();
         int limit = FlagsHolder.maxDuration.get(null).intValue();
         // For example, with a limit of 1000, a total of 900 plus a duration of 100 gives 1000, so
         // the event is rejected. A limit below 0 counts as 0.
         if (newDuration >= Math.max(0, limit)) {
            return false;
         } else {
            this.totalDuration = newDuration;
            this.events.add(event);
            this.timestamps.add(Long.valueOf(id));
            size = this.events.size();
            this.config.refresh();
            limit = Math.max(1, FlagsHolder.maxCount.get(null).intValue());
            // Returns false once the count reaches the limit, yet this event is kept. For example,
            // with a limit of 3 and this as the third event, the event stays and the caller stops.
            return size < limit;
         }
      }
   }
}
