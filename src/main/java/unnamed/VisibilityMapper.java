/*
 * Checks whether an int is one of the known visibility codes by mapping the values 0 to 3 onto
 * zzre constants.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzre;

public final class VisibilityMapper implements EnumValueChecker {
    public static final EnumValueChecker INSTANCE = new VisibilityMapper();

    @Override
    public final boolean isVisibleState(int visibilityState) {
        zzre visibility = null;
            // Codes 0 through 3 map to a constant and return true, including 0 for
            // VISIBILITY_UNKNOWN. Any other value, such as 4 or −1, leaves visibility null and
            // returns false.
            switch (visibilityState) {
                case 0:
                    visibility = zzre.VISIBILITY_UNKNOWN;
                    break;
                case 1:
                    visibility = zzre.VISIBLE;
                    break;
                case 2:
                    visibility = zzre.OCCLUDED_SELF;
                    break;
                case 3:
                    visibility = zzre.OCCLUDED_OTHER;
                    break;
            }
        return visibility != null;
    }
}
