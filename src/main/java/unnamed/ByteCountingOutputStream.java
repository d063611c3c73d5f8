/*
 * Output stream that discards all bytes and only adds up how many were written, in the public
 * count field.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingOutputStream extends OutputStream {
    public long count = 0L;

    @Override  // java.io.OutputStream
    public final void write(byte[] array) {
        this.count += (long)array.length;
    }

    @Override  // java.io.OutputStream
    public final void write(byte[] array, int startIndex, int count) {
        // The sum check catches int overflow: startIndex 5 with count Integer.MAX_VALUE wraps
        // negative and throws.
        if(startIndex < 0 || startIndex > array.length || count < 0 || startIndex + count < 0 || startIndex + count > array.length) {
            throw new IndexOutOfBoundsException();
        }
        this.count += (long)count;
    }

    @Override  // java.io.OutputStream
    public final void write(int v) {
        ++this.count;
    }
}
