/*
 * Abstract operations over an unknown-field set type T and its builder B. They cover reading sets
 * from and storing them on messages, merging, sizing, adding varints, making sets immutable, and
 * writing in plain or message-set form.
 */
package unnamed;

import java.io.IOException;

public abstract class UnknownFieldSchema<T, B> {
    public abstract int getSerializedSize(T t);

    public abstract int getSerializedSizeAsMessageSet(T t);

    public abstract T getFromMessage(Object obj);

    public abstract T merge(T t, T t2);

    public abstract B newBuilder();

    public abstract void addVarint(B b, int i, long j);

    public abstract void makeImmutable(Object obj);

    public abstract void setToMessage(Object obj, T t);

    public abstract void writeAsMessageSetTo(T t, FieldWriter writer) throws IOException;

    public abstract void writeTo(T t, FieldWriter writer) throws IOException;
}
