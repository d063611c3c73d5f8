package unnamed;

import android.graphics.Matrix;

/**
 * Base class holding a transformation matrix.
 */
public abstract class MatrixHolder {
    /**
     * Null until a subclass or caller assigns it.
     */
    public Matrix matrix;
}
