/*
 * Value object holding detector options, an enabled flag and a callback, copied from a
 * ModelOptionsBuilder. equals and hashCode cover the same fields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text.zzin;

import java.util.Arrays;

public final class ModelOptions {
  public final DetectorCallback callback;
  
  public final Boolean enabled;
  
  public final zzin detectorOptions;
  
  public ModelOptions(ModelOptionsBuilder mob) {
	  this.detectorOptions = mob.detectorOptions;
	  this.enabled = mob.enabled;
	  this.callback = mob.callback;
  }
  
  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (!(object instanceof ModelOptions)) {
      return false;
    } 
    ModelOptions modelOptions = (ModelOptions)object;
    // Fields are compared with ParcelHelper.equal, in the same order as they are hashed.
    return (ParcelHelper.equal(this.detectorOptions, modelOptions.detectorOptions) && 
      ParcelHelper.equal(null, null) && 
      ParcelHelper.equal(this.enabled, modelOptions.enabled) && 
      ParcelHelper.equal(this.callback, modelOptions.callback));
  }
  
  @Override
  public final int hashCode() {
    // The null in the second slot of the hash array matches the null-to-null comparison in equals,
    // so equal objects still hash alike.
    return Arrays.hashCode(new Object[] { this.detectorOptions, null, this.enabled, this.callback });
  }
}
