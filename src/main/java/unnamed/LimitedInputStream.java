/*
 * Wraps a stream so that mark caps how many bytes can be read or skipped until reset. Each read or
 * skip first trims its count with clampCount, then lowers the remaining limit by the amount
 * actually consumed, using consumeLimit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that, after {@link #mark(int)}, lets at most the marked number of bytes be read
 * or skipped; past that, reads return -1 as at the end of the stream.
 */
public class LimitedInputStream extends FilterInputStream {
  // After this many bytes, only return -1
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream delegate) {
    super(delegate);
  }

  @Override
  public int available() throws IOException {
    // With a mark set, this reports no more than the bytes still allowed.
    int out = (limit == Integer.MIN_VALUE) ? super.available() : Math.min(limit, super.available());
    return out;
  }

  @Override
  public synchronized void mark(int limit) {
    super.mark(limit);
    this.limit = limit;
  }

  @Override
  public int read() throws IOException {
    if (clampCount(1) == -1) {
      return -1;
    }
    int out = super.read();
    consumeLimit(1);
    return out;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int out;
    // Example: after mark(5), read(buf, 0, 8) asks the wrapped stream for only 5 bytes; if all 5
    // arrive, the limit drops to 0 and the next read returns -1.
    byteCount = (int) clampCount(byteCount);
    if (byteCount == -1) {
      return -1;
    }
    out = super.read(buffer, byteOffset, byteCount);
    consumeLimit(out);
    return out;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // Reset drops the cap; Integer.MIN_VALUE is the no-limit value tested throughout.
    this.limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = clampCount(byteCount);
    if (byteCount == -1) {
      return 0;
    }
    long out = super.skip(byteCount);
    consumeLimit(out);
    return out;
  }

  public final long clampCount(long byteCount) {
    if (limit == 0) {
      return -1;
    } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
      return (long) limit;
    } else {
      return byteCount;
    }
  }

  public final void consumeLimit(long byteCount) {
    // A count of -1 (end of stream) leaves the limit unchanged, so an array read that hits the end
    // uses none of it.
    if (limit != Integer.MIN_VALUE && byteCount != -1L) {
      limit -= byteCount;
    }
  }
}
