/*
 * Holds one shared AtomicInteger, starting at 1, that threads can increment atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    public static final AtomicInteger nextId = new AtomicInteger(1);

}
