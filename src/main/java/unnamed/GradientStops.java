/*
 * Holds parallel color and position arrays for a gradient. They are built from two lists, or from
 * two or three colors spread evenly from 0 to 1.
 */
package unnamed;

import java.util.List;

public final class GradientStops {
    public final int[] colors;
    public final float[] positions;

    public GradientStops(List<Integer> colorList, List<Float> positionList) {
        // Size comes from the color list alone. A shorter position list throws
        // IndexOutOfBoundsException, extra positions are dropped, and a null element fails on
        // unboxing.
        int size = colorList.size();
        colors = new int[size];
        positions = new float[size];

        for (int i = 0; i < size; i++) {
            colors[i] = colorList.get(i);
            positions[i] = positionList.get(i);
        }
    }

    public GradientStops(int startColor, int endColor) {
        colors = new int[] {startColor, endColor};
        positions = new float[] {0f, 1f};
    }

    public GradientStops(int startColor, int midColor, int endColor) {
        colors = new int[] {startColor, midColor, endColor};
        // The three colors sit at 0, 0.5 and 1, so the middle color lands exactly halfway.
        positions = new float[] {0f, 0.5f, 1f};
    }
}
