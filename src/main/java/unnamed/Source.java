/*
 * A closeable byte source that reads into an okio Buffer and exposes a Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
  long read(Buffer sink, long byteCount) throws IOException;

  Timeout timeout();

  @Override public void close() throws IOException;
}
