/*
 * Base for memory-access strategies, with two shared instances. Subclasses implement work at an
 * offset in a target and merging from a source at an offset.
 */
package unnamed;

public abstract class MemoryAccessStrategy {
    public static final MemoryAccessStrategy primaryStrategy = new PrimaryMemoryAccess();
    public static final MemoryAccessStrategy fallbackStrategy = new FallbackMemoryAccess();

    public abstract void processAt(Object target, long offset);

    public abstract <L> void mergeAt(Object target, Object source, long offset);
}
