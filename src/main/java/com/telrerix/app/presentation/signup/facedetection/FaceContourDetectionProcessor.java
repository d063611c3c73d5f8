/*
 * Runs a face detector over each camera image and draws a contour graphic for every face it finds
 * on the overlay. It also reports to an optional listener whether any face was found, and whether
 * each face's box, mapped into overlay coordinates, lies strictly inside the overlay's target
 * rectangle. The constructor builds the options and the detector client once. detectInImage hands
 * each image to that client. onSuccess takes the resulting face list together with the overlay and
 * the image rect. While mapping, it writes scale and offsets onto the overlay, which is state
 * shared with the overlay object.
 */
package com.telrerix.app.presentation.signup.facedetection;

import android.graphics.Rect;
import android.graphics.RectF;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.telrerix.app.presentation.signup.camerax.BaseImageAnalyzer;
import com.telrerix.app.presentation.signup.camerax.CameraManager;
import com.telrerix.app.presentation.signup.camerax.GraphicOverlay;

import java.util.List;
import java.util.Objects;

import unnamed.DefaultConstructorMarker;
import unnamed.FaceDetector;
import unnamed.FaceDetectorComponent;
import unnamed.FaceDetectorCreator;
import unnamed.FloatMath;
import unnamed.Intrinsics;
import unnamed.MlKitContext;
import unnamed.ParcelHelper;
import unnamed.Task;

public final class FaceContourDetectionProcessor extends BaseImageAnalyzer {
    /**
     * Options built once in the constructor. They also serve as the key for looking up the
     * detector creator in the component's detector map.
     */
    public final FaceDetectorOptions realTimeOpts;

    static {
        new Companion(null);
    }

    /**
     * Single client created in the constructor. Every image passed to detectInImage goes through
     * it.
     */
    public final FaceDetector detector;
    /**
     * May be null. Each use in onSuccess checks it first, so detection and drawing still run
     * without a listener.
     */
    public final CameraManager.FaceValidationListener listener;
    public final GraphicOverlay view;

    /**
     * The same options object is null-checked, used as the lookup key for the creator and passed
     * to the client. This keeps the client and realTimeOpts consistent.
     */
    public FaceContourDetectionProcessor(GraphicOverlay view, CameraManager.FaceValidationListener faceValidationListener) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.listener = faceValidationListener;
        FaceDetectorOptions.a builder = new FaceDetectorOptions.a();
        builder.d = 2;
        builder.a = 2;
        builder.c = 2;
        builder.b = 2;
        FaceDetectorOptions performanceMode = builder.a();
        Intrinsics.checkNotNullExpressionValue(performanceMode, "Builder()\n            .s…ALL)\n            .build()");
        this.realTimeOpts = performanceMode;
        ParcelHelper.checkNotNull(this.realTimeOpts, "You must provide a valid FaceDetectorOptions.");
        FaceDetectorComponent component = MlKitContext.getInstance().get(FaceDetectorComponent.class);
        Objects.requireNonNull(component);
        ParcelHelper.checkNotNull(this.realTimeOpts, "You must provide a valid FaceDetectorOptions.");
        // The component's executor is handed to the client along with the creator found for these
        // options.
        FaceDetector client = new FaceDetectorImpl((FaceDetectorCreator) component.detectors.get(this.realTimeOpts),
                component.executor, this.realTimeOpts);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(realTimeOpts)");
        this.detector = client;
    }

    @Override // com.telrerix.app.presentation.signup.camerax.BaseImageAnalyzer
    public Task<List<Face>> detectInImage(InputImage image) {
        Intrinsics.checkNotNullParameter(image, "image");
        Task<List<Face>> task = this.detector.process(image);
        Intrinsics.checkNotNullExpressionValue(task, "detector.process(image)");
        return task;
    }

    @Override // com.telrerix.app.presentation.signup.camerax.BaseImageAnalyzer
    public GraphicOverlay getGraphicOverlay() {
        return this.view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override // com.telrerix.app.presentation.signup.camerax.BaseImageAnalyzer
    public void onSuccess(Object result, GraphicOverlay graphicOverlay, Rect rect) {
        List<Face> results = (List<Face>) result;
        Intrinsics.checkNotNullParameter(results, "results");
        Intrinsics.checkNotNullParameter(graphicOverlay, "graphicOverlay");
        Intrinsics.checkNotNullParameter(rect, "rect");
        graphicOverlay.clear();
        // An empty list only notifies onFaceNotFound. No graphic is added and no mapping is done.
        if (results.isEmpty()) {
            CameraManager.FaceValidationListener faceValidationListener = this.listener;
            if (faceValidationListener != null) {
                faceValidationListener.onFaceNotFound();
            }
        } else {
            // A graphic is added for every face, even without a listener. The box mapping below
            // runs only when a listener exists, and the listener gets one onFaceInBoundingBox call
            // per face.
            for (Face face : results) {
                FaceContourGraphic faceContourGraphic = new FaceContourGraphic(graphicOverlay, face, rect);
                graphicOverlay.add(faceContourGraphic);
                CameraManager.FaceValidationListener faceValidationListener = this.listener;
                if (faceValidationListener != null) {
                    // Scale and centre the image on the overlay, then map the face box onto it.
                    float height = faceContourGraphic.imageRect.height();
                    float width = faceContourGraphic.imageRect.width();
                    Rect boundingBox = faceContourGraphic.face.getBoundingBox();
                    Intrinsics.checkNotNullExpressionValue(boundingBox, "face.boundingBox");
                    Intrinsics.checkNotNullParameter(boundingBox, "boundingBoxT");
                    // Taking the larger ratio makes the image cover the overlay, so one side may
                    // overflow. Example: with an overlay of 1080x1920 and helper results of 480
                    // wide and 640 high, the ratios are 2.25 and 3.0, so scale is 3.0. The scaled
                    // width is then 1440, giving offsetX = (1080 - 1440) / 2 = -180 and offsetY =
                    // 0.
                    float scale = FloatMath.max(faceContourGraphic.overlay.getWidth()
                            / GraphicOverlay.Graphic.calculateRect$whenLandScapeModeWidth(width, height, faceContourGraphic),
                            faceContourGraphic.overlay.getHeight()
                            / GraphicOverlay.Graphic.calculateRect$whenLandScapeModeHeight(height, width, faceContourGraphic));
                    // Stored on the overlay and recomputed for each face. Every face in a frame
                    // uses the same rect, so the values come out the same each time.
                    faceContourGraphic.overlay.setMScale(scale);
                    // A negative offset means the scaled image overflows that side and is centred
                    // by shifting it left or up.
                    float offsetX = ((float) faceContourGraphic.overlay.getWidth()
                            - (float) Math.ceil(GraphicOverlay.Graphic.calculateRect$whenLandScapeModeWidth(width, height,
                            faceContourGraphic) * scale)) / 2.0F;
                    float offsetY = ((float) faceContourGraphic.overlay.getHeight()
                            - (float) Math.ceil(GraphicOverlay.Graphic.calculateRect$whenLandScapeModeHeight(height, width,
                            faceContourGraphic) * scale)) / 2.0F;
                    faceContourGraphic.overlay.setMOffsetX(offsetX);
                    faceContourGraphic.overlay.setMOffsetY(offsetY);
                    // Left and right are swapped, mirroring the box horizontally.
                    RectF mappedBox = new RectF();
                    mappedBox.left = boundingBox.right * scale + offsetX;
                    mappedBox.top = boundingBox.top * scale + offsetY;
                    mappedBox.right = boundingBox.left * scale + offsetX;
                    mappedBox.bottom = boundingBox.bottom * scale + offsetY;
                    GraphicOverlay faceOverlay = faceContourGraphic.overlay;
                    int cameraSelector = faceOverlay.cameraSelector;
                    boolean isInside = false;
                    // For camera selector 0 the box is flipped back around the overlay's centre.
                    if (cameraSelector == 0) {
                        // Each edge is reflected about the overlay's centre. Example: with width
                        // 1080 the centre is 540, so a mapped left of 700 becomes 380 and a mapped
                        // right of 400 becomes 680.
                        float centerX = (float) faceOverlay.getWidth() / 2;
                        mappedBox.left = centerX - mappedBox.left + centerX;
                        mappedBox.right = centerX - (mappedBox.right - centerX);
                    }
                    Rect position = faceContourGraphic.overlay.getPosition();
                    // The comparisons are strict, so a box touching any edge of the target
                    // rectangle counts as outside and isInside stays false.
                    if (mappedBox.left > position.left && mappedBox.top > position.top
                            && mappedBox.right < position.right && mappedBox.bottom < position.bottom) {
                        isInside = true;
                    }
                    faceValidationListener.onFaceInBoundingBox(face, isInside);
                }
            }
        }
        // postInvalidate schedules a redraw and may be called off the UI thread. It runs for empty
        // and non-empty results alike.
        graphicOverlay.postInvalidate();
    }

    @Override // com.telrerix.app.presentation.signup.camerax.BaseImageAnalyzer
    public void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String message = "Face Detector failed." + e;
    }
}
