/*
 * Copies the settings, options and config fields of a FaceDetectorConfigBuilder once, in the
 * constructor, into final fields. Later reassignment of the builder's fields does not change this
 * object, but the referenced objects are shared.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zziv;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzix;

/** Holds the values copied from a {@link FaceDetectorConfigBuilder}. */
public final class FaceDetectorConfig {
  public final DetectorSettings settings;
  public final zzix options;
  public final zziv config;

  public FaceDetectorConfig(FaceDetectorConfigBuilder optionsBuilder) {
    this.settings = optionsBuilder.settings;
    this.options = optionsBuilder.options;
    this.config = optionsBuilder.config;
  }
}
