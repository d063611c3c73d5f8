package unnamed;

/**
 * An AsyncFunction that returns an immediate future holding the result
 * of calling apply on the wrapped Function.
 */
public class MapFunction implements AsyncFunction {

    public final Function function;

    public MapFunction(Function function) {
        this.function = function;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return Futures.immediateFuture(function.apply(input));
    }
}
