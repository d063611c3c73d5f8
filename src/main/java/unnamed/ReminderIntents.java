/*
 * Holds pending intents for reminder type codes 0 and 1, plus a start/end window and two ids.
 * resolveIntent returns the type's primary intent when it is set. Otherwise it returns the type's
 * fallback only when isInWindow holds, and null in all other cases, including any other code.
 */
package unnamed;

import android.app.PendingIntent;

public class ReminderIntents {


    public final int firstId;
    public final int secondId;
    public final long startMillis;
    public final long endMillis;
    public final PendingIntent typeOneIntent;
    public final PendingIntent typeZeroIntent;
    public final PendingIntent typeOneFallback;
    public final PendingIntent typeZeroFallback;
    public boolean disabled = false;

    public final PendingIntent resolveIntent(final ReminderType type) {
        // Example: code 0, typeZeroIntent null, an eligible type, start 100 and end 200 gives
        // typeZeroFallback; with start 300 it gives null.
        if (type.getCode() == 0) {
            if (this.typeZeroIntent != null) {
                return this.typeZeroIntent;
            }
            if (this.isInWindow(type)) {
                return this.typeZeroFallback;
            }
            return null;
        } else if (type.getCode() == 1) {
            if (this.typeOneIntent != null) {
                return this.typeOneIntent;
            }
            if (this.isInWindow(type)) {
                return this.typeOneFallback;
            }
            return null;
        } else {
            return null;
        }
    }

    public final boolean isInWindow(final ReminderType type) {
        // Needs an eligible type and a window that is not reversed; equal start and end still
        // pass.
        return type.isEligible() && startMillis <= endMillis;
    }


    public ReminderIntents(String nik, int batasDendaId, int firstId, int secondId, Integer ujiTypeId, int olehTypeId, long jatuhTempoMillis, long oneMonthBeforeEpoch, long start, long end, PendingIntent typeOneIntent, PendingIntent typeZeroIntent, PendingIntent typeOneFallback, PendingIntent typeZeroFallback) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.startMillis = start;
        this.endMillis = end;
        this.typeOneIntent = typeOneIntent;
        this.typeZeroIntent = typeZeroIntent;
        this.typeOneFallback = typeOneFallback;
        this.typeZeroFallback = typeZeroFallback;
    }

}
