/*
 * Parcelable creator that rebuilds a zze log event from a parcel. It reads the object header to
 * learn where the object ends, then loops over field headers, reading each known field id into a
 * local and skipping unknown ones. It then calls finishHeader with that end position and builds
 * zze from the locals. Absent fields stay null, except the boolean, which defaults to true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.internal.clearcut.zzr;
import com.google.android.gms.phenotype.ExperimentTokens;

public final class LogEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data ends, and it bounds
        // the loop below.
        int end = ParcelHelper.readHeader(parcel);
        zzr loggerContext = null;
        byte[] bytes = null;
        int[] ints = null;
        String[] strings = null;
        int[] moreInts = null;
        byte[][] byteArrays = null;
        ExperimentTokens[] experimentTokens = null;
        boolean flag = true;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; the full header
            // is still passed to each reader.
            switch((char) header) {
                case 2: {
                    loggerContext = ParcelHelper.readParcelable(parcel, header, zzr.CREATOR);
                    continue;
                }
                case 3: {
                    bytes = ParcelHelper.readByteArray(parcel, header);
                    continue;
                }
                case 4: {
                    ints = ParcelHelper.readIntArray(parcel, header);
                    continue;
                }
                case 5: {
                    strings = ParcelHelper.readStringArray(parcel, header);
                    continue;
                }
                case 6: {
                    // Field 6 is a second int array, separate from field 4. If any id repeats, the
                    // later value overwrites the earlier one.
                    moreInts = ParcelHelper.readIntArray(parcel, header);
                    continue;
                }
                case 7: {
                    byteArrays = ParcelHelper.readByteArrays(parcel, header);
                    continue;
                }
                case 8: {
                    flag = ParcelHelper.readBoolean(parcel, header);
                    continue;
                }
                case 9: {
                    experimentTokens = ParcelHelper.readTypedArray(parcel, header, ExperimentTokens.CREATOR);
                    continue;
                }
                default: {
                    // Unknown field ids are skipped, so parcels carrying extra fields still
                    // decode.
                    ParcelHelper.skipUnknownField(parcel, header);
                }
            }
        }
        ParcelHelper.finishHeader(parcel, end);
        return new zze(loggerContext, bytes, ints, strings, moreInts, byteArrays, flag, experimentTokens);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zze[size];
    }
}
