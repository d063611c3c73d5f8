package unnamed;

import android.graphics.RectF;

/**
 * Represents a consumer of {@link RectF}s.
 */
public interface RectFConsumer
{
    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(RectF t);
}
