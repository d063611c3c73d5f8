/*
 * Adapts a Bitmap resource into a BitmapDrawable resource. b and d forward to the wrapped
 * resource, c reports BitmapDrawable, and prepare forwards only when the wrapped resource is
 * Preparable. get wraps the current bitmap using the stored Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Objects;

public final class DrawableResourceWrapper implements Resource<BitmapDrawable>, Preparable {
    public final Resource<Bitmap> bitmapResource;
    public final Resources resources;

    public DrawableResourceWrapper(Resources resources, Resource<Bitmap> resource) {
        // Resources must be non-null. The bitmap resource is not checked here; callers that may
        // pass null use wrap.
        Objects.requireNonNull(resources, "Argument must not be null");
        this.resources = resources;
        this.bitmapResource = resource;
    }

    public static Resource<BitmapDrawable> wrap(Resources resources, Resource<Bitmap> resource) {
        // A null bitmap resource yields a null result instead of a wrapper.
        if (resource == null) {
            return null;
        }
        return new DrawableResourceWrapper(resources, resource);
    }

    @Override
    public void prepare() {
        Resource<Bitmap> resource = this.bitmapResource;
        // A wrapped resource that is not Preparable makes prepare do nothing.
        if (resource instanceof Preparable) {
            ((Preparable) resource).prepare();
        }
    }

    @Override
    public int b() {
        return this.bitmapResource.b();
    }

    @Override
    public Class<BitmapDrawable> c() {
        return BitmapDrawable.class;
    }

    @Override
    public void d() {
        this.bitmapResource.d();
    }

    // A new drawable is created on every call.
    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }
}
