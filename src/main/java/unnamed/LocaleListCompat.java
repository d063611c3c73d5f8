/*
 * Wraps a list of locales behind one delegate, choosing the platform LocaleList on API 24 and
 * later and a plain locale array wrapper on older versions. Every query, equality and hash check
 * is forwarded to that delegate, so results follow whichever wrapper create picked.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final int EMPTY_INDEX;
    public final LocaleListWrapperApi delegate;

    static {
        EMPTY_INDEX = 0;
        create(new Locale[0]);
    }

    public LocaleListCompat(final LocaleListWrapperApi delegate) {
        this.delegate = delegate;
    }

    /**
     * On API 24 and later the varargs array goes to a platform LocaleList through Api24Impl; below
     * that the array itself is wrapped.
     */
    public static LocaleListCompat create(final Locale... array) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(new LocaleListWrapper(Api24Impl.newLocaleList((Locale[])array)));
        }

        return new LocaleListCompat(new LocaleArrayWrapper(array));
    }

    @Override
    public boolean equals(final Object o) {
        // Equality holds only when the other object is also a LocaleListCompat and its delegate
        // equals this one's.
        return o instanceof LocaleListCompat && this.delegate.equals(((LocaleListCompat)o).delegate);
    }

    public Locale get(final int n) {
        return this.delegate.get(n);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    public int size() {
        return this.delegate.size();
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }

    /**
     * Keeps the direct LocaleList calls in one nested class, which create reaches only on its API
     * 24 branch.
     */
    public static class Api24Impl {
        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        public static LocaleList newLocaleList(final Locale... array) {
            return new LocaleList((Locale[])array);
        }
    }
}
