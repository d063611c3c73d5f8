/*
 * Base for a handler typed by a descriptor. It reports whether it can handle an item, creates
 * holders from data, and binds holders.
 */
package unnamed;

public abstract class TypedHandler<T extends Descriptor<T>> {
    public abstract boolean canHandle(MessageItem item);

    public abstract DescriptorSet<T> createHolder(Object data);

    public abstract void bindHolder(Object holder);
}
