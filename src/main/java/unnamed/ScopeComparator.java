/*
 * Singleton comparator that orders Scope objects by comparing their p values with compareTo.
 * Arguments that are not Scope throw ClassCastException.
 */
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {

    public static final Comparator comparator = new ScopeComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Scope scope = (Scope) first;
        Scope other = (Scope) second;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.p.compareTo(other.p);
    }
}
