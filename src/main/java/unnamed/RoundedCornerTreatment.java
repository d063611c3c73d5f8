/*
 * Material corner treatment that draws a circular arc. The path starts on the left edge at the
 * radius height and sweeps from 180 degrees by the given angle.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends CornerTreatment {
    public float radius;

    public RoundedCornerTreatment() {
        this.radius = -1.0f;
    }

    @Override // CornerTreatment
    public void getCornerPath(ShapePath shapePath, float f, float f2, float f3) {
        shapePath.reset(0.0f, f3 * f2, 180.0f, 180.0f - f);
        // The arc's bounding square is twice the radius: f3 = 10 and f2 = 0.5 give a radius of 5
        // and a side of 10.
        float f4 = f3 * 2.0f * f2;
        shapePath.addArc(0.0f, 0.0f, f4, f4, 180.0f, f);
    }

    @Deprecated
    public RoundedCornerTreatment(float radius) {
        this.radius = radius;
    }
}
