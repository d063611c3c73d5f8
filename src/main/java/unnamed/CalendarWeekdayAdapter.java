/*
 * Supplies the weekday header cells for a Material calendar picker, one per day of the week,
 * starting at the calendar's first day of the week. The Calendar, week length and first day are
 * read once at construction. Both getItem and getView map a column position to a Calendar
 * day-of-week value by wrapping past the week length.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public class CalendarWeekdayAdapter extends BaseAdapter {
    public static final int displayStyle;
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    @Override
    public long getItemId(int i) {
        return 0;
    }

    static {
        // Style passed to getDisplayName for the visible label: Calendar.NARROW_FORMAT (4) on API
        // 26 and above, otherwise Calendar.SHORT (1).
        displayStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }

    public CalendarWeekdayAdapter() {
        Calendar e = Calendars.getCalendar();
        this.calendar = e;
        // Field 7 is Calendar.DAY_OF_WEEK, so this is the largest day value, normally 7.
        this.daysInWeek = e.getMaximum(7);
        this.firstDayOfWeek = e.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return this.daysInWeek;
    }

    @Override
    public Object getItem(int i) {
        if (i >= this.daysInWeek) {
            return null;
        }
        // Wraps past the end of the week: with firstDayOfWeek 2 and i 6, 8 exceeds 7 and yields 1.
        int i2 = this.firstDayOfWeek + i;
        int i3 = this.daysInWeek;
        return Integer.valueOf(i2 > i3 ? i2 - i3 : i2);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        // Same wrap as getItem, so cell i names the weekday getItem(i) returns; the shared
        // Calendar is changed on each call.
        this.calendar.set(7, i + this.firstDayOfWeek > this.daysInWeek ? (i + this.firstDayOfWeek) - this.daysInWeek : i + this.firstDayOfWeek);
        Locale locale = textView.getResources().getConfiguration().locale;
        textView.setText(this.calendar.getDisplayName(7, displayStyle, locale));
        // The accessibility description uses the long name (style 2) in the default locale, unlike
        // the visible label.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), this.calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
