/*
 * Builder for RecordBatch messages that sets a count and a limit and clears or appends to two
 * repeated long lists. Before every change, each mutator calls ensureMutable if copyOnWrite is set
 * and then clears the flag. As a result, ensureMutable runs only before the first change after the
 * flag was set. Every mutator returns this so calls can be chained.
 */
package unnamed;

public final class MessageBuilder3 extends GeneratedMessageBuilder<RecordBatch, MessageBuilder3> implements MessageLite {
   public final MessageBuilder3 clearRecords() {
      // The flag is cleared only after ensureMutable returns, so if that call throws, the flag
      // stays set for the next mutator.
      if (this.copyOnWrite) {
         this.ensureMutable();
         this.copyOnWrite = false;
      }

      RecordBatch.clearRecords((RecordBatch)this.instance);
      return this;
   }

   public final MessageBuilder3 setCount(int count) {
      if (this.copyOnWrite) {
         this.ensureMutable();
         this.copyOnWrite = false;
      }

      RecordBatch.setCount((RecordBatch)this.instance, count);
      return this;
   }

   public final MessageBuilder3 setLimit(int limit) {
      if (this.copyOnWrite) {
         this.ensureMutable();
         this.copyOnWrite = false;
      }

      RecordBatch.setLimit((RecordBatch)this.instance, limit);
      return this;
   }

   /**
    * Appends to the existing list. To replace its contents, call clearRecords first.
    */
   public final MessageBuilder3 addAllRecords(Iterable<? extends Long> recordCount) {
      if (this.copyOnWrite) {
         this.ensureMutable();
         this.copyOnWrite = false;
      }

      RecordBatch.addAllRecords((RecordBatch)this.instance, recordCount);
      return this;
   }

   public final MessageBuilder3 clearTimes() {
      if (this.copyOnWrite) {
         this.ensureMutable();
         this.copyOnWrite = false;
      }

      RecordBatch.clearTimes((RecordBatch)this.instance);
      return this;
   }

   /**
    * Also appends; call clearTimes first to replace the list.
    */
   public final MessageBuilder3 addAllTimes(Iterable<? extends Long> time) {
      if (this.copyOnWrite) {
         this.ensureMutable();
         this.copyOnWrite = false;
      }

      RecordBatch.addAllTimes((RecordBatch)this.instance, time);
      return this;
   }

   public MessageBuilder3() {
      // Starts from RecordBatch's default instance.
      super(RecordBatch.getDefaultInstance());
   }

   public MessageBuilder3(ExtensionRegistry marker) {
      super(RecordBatch.getDefaultInstance());
   }
}
