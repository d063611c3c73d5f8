/*
 * Deprecated hook through which a module configures components against a Glide Registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentModule {
   void configure(Context context, GlideInstance glide, Registry registry);
}
