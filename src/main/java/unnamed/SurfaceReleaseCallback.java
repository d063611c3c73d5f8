/*
 * Success callback that logs that the surface may be released, runs the view's pending release if
 * one is set and then clears that field.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;

import java.util.Objects;

public final class SurfaceReleaseCallback implements SuccessCallback {
   public final SurfaceViewImpl.Holder holder;

   public SurfaceReleaseCallback(SurfaceViewImpl.Holder holderFinal) {
      holder = holderFinal;
   }

   @Override
   public final void onSuccess(Object obj) {
      SurfaceViewImpl.Holder holder2 = holder;
      SurfaceRequest.e result = (SurfaceRequest.e) obj;
      Objects.requireNonNull(holder2);
      Logger.debug("SurfaceViewImpl", "Safe to release surface.");
      SurfaceViewImpl surfaceViewImplVar = holder2.this$0;
      PreviewImplementation.Releasable releasableObj = surfaceViewImplVar.releasable;
      // Because the field is cleared after release, a repeated callback finds null and does
      // nothing.
      if (releasableObj != null) {
         ((PendingRelease) releasableObj).release();
         surfaceViewImplVar.releasable = null;
      }
   }
}
