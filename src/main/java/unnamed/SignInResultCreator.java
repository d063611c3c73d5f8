/*
 * Rebuilds a zaa from a parcel laid out as headed fields. Ids 1 and 2 are ints, id 3 is an Intent
 * and any other id is skipped. Fields that are absent keep 0, 0 and null.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

public final class SignInResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = CommonHelpers.readObjectHeader(parcel);
      int i = 0;
      Intent intent = null;
      int i2 = 0;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the header's low 16 bits as the field id. For example, 0x00080002
         // yields id 2.
         int fieldId = (char) header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  CommonHelpers.skipUnknownField(parcel, header);
               } else {
                  intent = CommonHelpers.createParcelable(parcel, header, Intent.CREATOR);
               }
            } else {
               i2 = CommonHelpers.readInt(parcel, header);
            }
         } else {
            i = CommonHelpers.readInt(parcel, header);
         }
      }
      CommonHelpers.ensureAtEnd(parcel, end);
      return new zaa(i, i2, intent);
   }

   @Override
   public final Object[] newArray(int i) {
      // Array entries start as null.
      return new zaa[i];
   }
}
