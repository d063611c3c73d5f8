/*
 * Applies a bitmap transformation to a drawable resource: the drawable is converted to a bitmap
 * through the Glide bitmap pool, transformed, then wrapped back as a drawable resource. If
 * conversion yields nothing, the input resource is returned unchanged unless isRequired is set, in
 * which case an exception is thrown. If the transformation hands back the same bitmap resource,
 * that intermediate is recycled and the input returned. Equality, hash code and the disk cache key
 * all come from the wrapped bitmap transformation alone, so two instances that differ only in
 * isRequired compare equal.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class DrawableTransformation implements ResourceTransformation<Drawable> {
    public final ResourceTransformation<Bitmap> bitmapTransformation;
    /**
     * When true, a drawable that cannot become a bitmap raises IllegalArgumentException instead of
     * passing through untransformed.
     */
    public final boolean isRequired;

    public DrawableTransformation(ResourceTransformation<Bitmap> main, boolean isRequired) {
        this.bitmapTransformation = main;
        this.isRequired = isRequired;
    }

    @Override
    public Resource<Drawable> transform(Context context, Resource<Drawable> resource, int outWidth, int outHeight) {
        // 1. bitmap pool을 가져온다
        final BitmapPool bitmapPool = Glide.get(context).bitmapPool;

        // 2. 해당 Resource로 부터 바로 Drawable을 가져오고 bitmap 변환을 시도한다
        final Drawable drawable = resource.get();
        Resource<Bitmap> bitmapResource = DrawableConverter.convert(
            bitmapPool,
            drawable,
            outWidth,
            outHeight
        );

        // 3. bitmap이 null인 경우
        if (bitmapResource == null) {
            if (isRequired) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return resource;
        }

        // 4. 변환된 bitmap에 bitmap transformation을 적용한다
        Resource<Bitmap> transformed = bitmapTransformation.transform(
            context,
            bitmapResource,
            outWidth,
            outHeight
        );

        // 5. 변환 전과 변환 후의 리소스가 같은 경우
        if (transformed.equals(bitmapResource)) {
            // The intermediate bitmap resource is released here because the caller gets the
            // original drawable resource back, not this one.
            transformed.recycle();
            return resource;
        }

        // 6. 변환된 bitmap을 Drawable 리소스로 감싸서 반환한다
        return (Resource<Drawable>) (Resource) BitmapDrawableResource.wrap(context.getResources(), transformed);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
