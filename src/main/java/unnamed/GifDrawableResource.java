/*
 * Wraps a GifDrawable as a cached resource whose size and cleanup reach through the drawable's
 * state into its frame loader. initialize prepares the first frame for drawing, and getSize adds
 * the decoder and first-frame sizes. recycle stops playback before tearing down the loader.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A resource wrapping a {@link GifDrawable}.
 */
public class GifDrawableResource extends DrawableResource<GifDrawable> implements Initializable {
  public GifDrawableResource(GifDrawable drawable) {
    super(drawable);
  }

  @Override
  public void initialize() {
    drawable.getFirstFrame().prepareToDraw();
  }

  @Override
  public int getSize() {
    GifFrameLoader frameLoader = drawable.state.frameLoader;
    // For example, a decoder reporting 4096 bytes and a first frame of 1024 bytes gives a size of
    // 5120.
    return frameLoader.gifDecoder.getByteSize() + frameLoader.firstFrameSize;
  }

  @Override
  public Class<GifDrawable> getResourceClass() {
    return GifDrawable.class;
  }

  @Override
  public void recycle() {
    drawable.stop();
    GifDrawable gifDrawable = drawable;
    gifDrawable.isRecycled = true;
    // Releases the frame loader's callbacks, first frame, pending targets and decoder.
    GifFrameLoader frameLoader = gifDrawable.state.frameLoader;
    frameLoader.callbacks.clear();
    Bitmap firstFrame = frameLoader.firstFrame;
    // The first frame and each of the three delay targets are released only if present and are
    // then nulled, so a repeated recycle skips them.
    if (firstFrame != null) {
      frameLoader.bitmapPool.put(firstFrame);
      frameLoader.firstFrame = null;
    }
    frameLoader.isRunning = false;
    GifFrameLoader.DelayTarget current = frameLoader.current;
    if (current != null) {
      frameLoader.requestManager.clear(current);
      frameLoader.current = null;
    }
    GifFrameLoader.DelayTarget next = frameLoader.next;
    if (next != null) {
      frameLoader.requestManager.clear(next);
      frameLoader.next = null;
    }
    GifFrameLoader.DelayTarget pendingTarget = frameLoader.pendingTarget;
    if (pendingTarget != null) {
      frameLoader.requestManager.clear(pendingTarget);
      frameLoader.pendingTarget = null;
    }
    frameLoader.gifDecoder.clear();
    frameLoader.isCleared = true;
  }
}
