/*
 * Animates a Matrix by blending each of its nine values linearly: 2 to 6 at fraction 0.25 gives 3.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    /**
     * The same result Matrix is returned on every call and overwritten on the next one, so a
     * caller keeping it must copy it.
     */
    public final Matrix result = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        // 遍历 9 个元素，分别进行插值计算
        for (int i = 0; i < 9; i++) {
            endValues[i] = startValues[i] + (endValues[i] - startValues[i]) * fraction;
        }
        result.setValues(endValues);
        return result;
    }
}
