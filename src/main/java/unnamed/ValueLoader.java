/*
 * Loads the value for its key from the shared LoaderHolder loader, which is read only when call
 * runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueLoader implements Callable {
    public final String key;

    public ValueLoader(String key) {
        this.key = key;
    }

    @Override
    public final Object call() {
        String str = this.key;
        return LoaderHolder.loader.load(str);
    }
}
