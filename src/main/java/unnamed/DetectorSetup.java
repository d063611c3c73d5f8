/*
 * Abstract holder exposing a Context and an optional, nullable detector task wrapping face
 * results.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbu;

import javax.annotation.Nullable;

public abstract class DetectorSetup {
  public abstract Context getContext();

  @Nullable
  public abstract DetectorTask<zzbu<FaceResult>> getDetectorResults();
}
