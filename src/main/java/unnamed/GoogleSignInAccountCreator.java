/*
 * Rebuilds a GoogleSignInAccount from a Parcel written as a sequence of tagged fields. a60.f1
 * yields the end position. The loop reads each field header, dispatches on its id to the matching
 * a60 reader, and skips unknown ids through a60.b1, so input with extra fields still parses.
 * Fields that never appear keep null or 0.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a60.f1(parcel);
        int i = 0;
        Uri uri = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        ArrayList arrayList = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; a header of
            // 0x000C0006 gives id 6, which reads the Uri.
            switch ((char) readInt) {
                case 1:
                    i = a60.R0(parcel, readInt);
                    break;
                case 2:
                    str = a60.F(parcel, readInt);
                    break;
                case 3:
                    str2 = a60.F(parcel, readInt);
                    break;
                case 4:
                    str3 = a60.F(parcel, readInt);
                    break;
                case 5:
                    str4 = a60.F(parcel, readInt);
                    break;
                case 6:
                    uri = a60.E(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = a60.F(parcel, readInt);
                    break;
                // Id 8 is the only long field, and id 10 is the only list, holding Scope entries.
                case '\b':
                    j = a60.S0(parcel, readInt);
                    break;
                case '\t':
                    str6 = a60.F(parcel, readInt);
                    break;
                case '\n':
                    arrayList = a60.J(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = a60.F(parcel, readInt);
                    break;
                case '\f':
                    str8 = a60.F(parcel, readInt);
                    break;
                default:
                    a60.b1(parcel, readInt);
                    break;
            }
        }
        // Called with the end position once the loop stops.
        a60.R(parcel, end);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
