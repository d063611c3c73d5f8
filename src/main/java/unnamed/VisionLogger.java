/*
 * Logs a formatted error under the "Vision" tag when that tag allows the ERROR level and returns
 * Log.e's result. It returns 0 when the ERROR level is not allowed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

public class VisionLogger {
    @SuppressLint({"LogTagMismatch"})
    public static int logError(@NonNull Throwable th, @NonNull String str, @NonNull Object... objArr) {
        if (Log.isLoggable("Vision", 6)) {
            // If DEBUG is also allowed, the throwable goes to Log.e so its stack trace is printed.
            // Otherwise, only its toString text follows the message after ": ".
            if (Log.isLoggable("Vision", 3)) {
                return Log.e("Vision", String.format(str, objArr), th);
            }
            String strFormat = String.format(str, objArr);
            String strValueOf = String.valueOf(th);
            // The capacity covers both strings plus the two separator characters.
            StringBuilder sb = new StringBuilder(strValueOf.length() + String.valueOf(strFormat).length() + 2);
            sb.append(strFormat);
            sb.append(": ");
            sb.append(strValueOf);
            return Log.e("Vision", sb.toString());
        }
        return 0;
    }
}
