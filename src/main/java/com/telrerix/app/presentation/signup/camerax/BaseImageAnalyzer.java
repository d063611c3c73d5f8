/*
 * Takes frames from a kf image proxy, checks their rotation and format, and converts each one into
 * an ML Kit InputImage for the subclass's detectInImage. JPEG frames are decoded into a Bitmap and
 * rotated here, so they reach the detector with rotation 0; YUV frames keep their rotation for the
 * detector to apply. Results come back through SuccessListener and FailureListener. Subclasses
 * supply the detector, the GraphicOverlay and the onSuccess and onFailure handlers.
 */
package com.telrerix.app.presentation.signup.camerax;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.Image;
import android.os.SystemClock;
import android.util.Size;

import com.google.mlkit.vision.common.InputImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.BitmapRotator;
import unnamed.FailureListener;
import unnamed.ParcelHelper;
import unnamed.SuccessListener;
import unnamed.cf;
import unnamed.df;
import unnamed.kf;
import unnamed.nl3;
import unnamed.o45;

public abstract class BaseImageAnalyzer<T> implements df.a {

    @Override
    @SuppressLint({"UnsafeExperimentalUsageError", "UnsafeOptInUsageError"})
    public void analyze(kf imageProxy) {

        o45.f(imageProxy, "imageProxy");

        Image image = imageProxy.U();
        // Frames that have no underlying Image are skipped.
        if (image != null) {
            int rotationDegrees = imageProxy.A().d();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ParcelHelper.checkNotNull(image, "Please provide a valid image");

            // Only 0, 90, 180 or 270 passes this check.
            boolean bValid = rotationDegrees == 0  || rotationDegrees == 90  || rotationDegrees == 180  || rotationDegrees == 270 ;
            ParcelHelper.checkArgument(bValid, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");

            // Format 256 takes the JPEG path below and format 35 the YUV path, matching the
            // message text.
            boolean expression = image.getFormat() == 256  || image.getFormat() == 35 ;
            String message = "Only JPEG and YUV_420_888 are supported now";

            ParcelHelper.checkArgument(expression, message);

            InputImage inputImage = null;
            int byteSize = 0;

            Image.Plane[] planes = image.getPlanes();
            if (image.getFormat() == 256) {
                byteSize = image.getPlanes()[0].getBuffer().limit();
                ParcelHelper.checkArgument(image.getFormat() == 256, "Only JPEG and YUV_420_888 are supported now");

                planes = image.getPlanes();
                if (planes == null || !((planes).length == 1 )) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }

                ByteBuffer buffer = planes[0].getBuffer();
                ((Buffer) buffer).rewind();
                int flatImage = buffer.remaining();
                byte[] array = new byte[flatImage];
                buffer.get(array);
                Bitmap image1 = BitmapFactory.decodeByteArray(array, 0, flatImage);
                int width = image.getWidth();
                int height = image.getHeight();
                // The rotation is applied here by BitmapRotator, which is why the InputImage below
                // is built with rotation 0.
                Bitmap bitmap = BitmapRotator.rotate(image1, rotationDegrees, width, height);

                inputImage = new InputImage(bitmap, 0);

            } else {
                // Every non-null plane buffer is rewound so the detector reads each plane from its
                // start.
                for (Image.Plane plane: planes) {
                    if (plane.getBuffer() != null) {
                        ByteBuffer buffer = plane.getBuffer();
                        ((Buffer)buffer).rewind();
                    }
                }
                // The first plane's limit is scaled by 1.5. For example, a limit of 307200
                // (640x480) gives 460800.
                byteSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
                inputImage = new InputImage(image, image.getWidth(), image.getHeight(), rotationDegrees);
            }

            // InputImage.b receives this frame's format, size, timestamp and rotation; its return
            // value is not kept.
            InputImage.b(image.getFormat(), 5, elapsedRealtime, image.getHeight(), image.getWidth(), byteSize, rotationDegrees);

            o45.e(inputImage, "fromMediaImage(it, image…mageInfo.rotationDegrees)");

            // Both listeners receive this analyzer and the proxy, and the success listener also
            // receives the Image.
            detectInImage(inputImage).e(new SuccessListener(this, image, imageProxy)).c(new FailureListener(this, imageProxy));
        }

    }


    /**
     * Delegates to cf.a with this analyzer.
     */
    @Override
    public Size a() {
        return cf.a(this);
    }

    public abstract nl3<T> detectInImage(InputImage inputImage);

    public abstract  GraphicOverlay getGraphicOverlay();

    public abstract void onSuccess(T result, GraphicOverlay graphicOverlay, Rect rect);

    public abstract void onFailure(Exception e);

}
