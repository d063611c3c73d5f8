/*
 * Writes a GIF resource to a file by copying the raw bytes of its source data, and reports SOURCE
 * as the encode strategy.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileEncoder implements ResourceEncoder {
    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean write(Object data, File file, Options options) {
        GifDrawable drawable = (GifDrawable) ((Resource) data).get();
        boolean success = false;
        try {
            // A read-only view has its own position and limit, so writing it out leaves the
            // drawable's shared buffer untouched.
            ByteBuffer buffer = drawable.source.data.buffer.getBuffer().asReadOnlyBuffer();
            ByteBufferUtil.toFile(buffer, file);
            success = true;
        } catch (IOException ex) {
            // a failed write is reported by returning false
        }
        return success;
    }
}
