/*
 * Reports EXIF orientation to Glide without detecting image formats, since both getType overloads
 * return UNKNOWN for any input. The ByteBuffer overload of getOrientation wraps the buffer as a
 * stream and delegates to the InputStream overload, which reads the Orientation tag.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifImageHeaderParser implements ImageHeaderParser {

  @Override
  public ImageType getType(InputStream is) {
    return ImageType.UNKNOWN;
  }

  @Override
  public ImageType getType(ByteBuffer byteBuffer) {
    return ImageType.UNKNOWN;
  }

  @Override
  public int getOrientation(InputStream is, ArrayPool byteArrayPool)
      throws IOException {
    // A missing Orientation tag yields 1, the EXIF value for normal orientation, rather than
    // unknown.
    int orientation = new ExifStreamReader(is).getInt("Orientation", 1 /*defaultValue*/);

    // An undefined (0) orientation is reported as unknown.
    if (orientation == 0) {
      return -1;
    }

    return orientation;
  }

  @Override
  public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool)
      throws IOException {
    AtomicReference bufferRef = ByteBuffers.bufferRef;
    return getOrientation(new ByteBuffers.ByteBufferStream(byteBuffer), byteArrayPool);
  }
}
