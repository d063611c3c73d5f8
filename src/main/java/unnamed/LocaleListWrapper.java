package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Adapts android.os.LocaleList to LocaleListWrapperApi by delegating every method to the wrapped
 * list.
 */
public final class LocaleListWrapper implements LocaleListWrapperApi {
    public final LocaleList localeList;

    public LocaleListWrapper(Object obj) {
        // The constructor argument must be a LocaleList, otherwise the cast throws
        // ClassCastException.
        this.localeList = (LocaleList) obj;
    }

    @Override
    public Object unwrap() {
        return this.localeList;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the unwrapped lists, so two wrappers around equal lists are equal,
        // matching the delegated hashCode.
        return this.localeList.equals(((LocaleListWrapperApi) obj).unwrap());
    }

    @Override
    public Locale get(int i) {
        return this.localeList.get(i);
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public int size() {
        return this.localeList.size();
    }

    @Override
    public String toString() {
        return this.localeList.toString();
    }
}
