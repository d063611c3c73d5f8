/*
 * Runs when the camera-provider future is ready and fills in the CameraManager. It stores the
 * provider, builds a preview and an image-capture use case and, when withAnalyzer is set, an
 * image-analysis use case with the face-contour processor attached on the manager's executor. It
 * then unbinds everything, binds the chosen use cases to the manager's lifecycle owner with a
 * selector, and connects the preview to the finder view's surface provider. Failures while binding
 * are caught and handed to a helper; earlier failures, such as from Future.get(), are rethrown
 * unchecked.
 */
package unnamed;

import androidx.camera.core.impl.Config;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FcmExecutors;
import com.telrerix.app.presentation.signup.camerax.CameraManager;
import com.telrerix.app.presentation.signup.camerax.CameraManager$setCameraConfig$1;
import com.telrerix.app.presentation.signup.facedetection.FaceContourDetectionProcessor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class CameraSetupRunnable implements Runnable {
    /**
     * Future whose result is the camera provider; it is read once in run.
     */
    public final ListenableFuture cameraProviderFuture;
    public final CameraManager cameraManager;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            CameraManager cameraManager = this.cameraManager;
            Future cameraProviderFuture = this.cameraProviderFuture;
            Intrinsics.checkNotNullParameter(cameraManager, "this$0");
            Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
            // get() blocks until the future completes; if the future failed, its
            // ExecutionException reaches the outer catch and is rethrown.
            cameraManager.cameraProvider = (CameraProvider) cameraProviderFuture.get();
            cameraManager.preview = new CameraPreview.Builder().build();
            // Only with the analyzer flag is an analysis use case created and stored in
            // imageAnalyzer, which the binding step below then includes.
            if (cameraManager.withAnalyzer) {
                ImageAnalysisUseCase.Builder analysisBuilder = new ImageAnalysisUseCase.Builder();
                MutableConfigBundle mutableConfig = analysisBuilder.mutableConfig;
                Config.Option backpressureOption = ImageAnalysisOptions.BACKPRESSURE_STRATEGY;
                Integer backpressureStrategy = 0;
                mutableConfig.insertOption(backpressureOption, Config.OptionPriority.OPTIONAL, backpressureStrategy);
                // A config holding both a target aspect ratio and a target resolution is rejected
                // before the use case is built; the exception goes to the outer catch and is
                // rethrown.
                if (analysisBuilder.mutableConfig.retrieveOption(ImageOutputOptions.TARGET_ASPECT_RATIO, null) != null && analysisBuilder.mutableConfig.retrieveOption(ImageOutputOptions.TARGET_RESOLUTION, null) != null) {
                    throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
                }
                ImageAnalysisUseCase imageAnalysis = new ImageAnalysisUseCase(analysisBuilder.getUseCaseConfig());
                ExecutorService executorService = cameraManager.cameraExecutor;
                // A null executor means cameraExecutor was never assigned; the Kotlin helper
                // throws, so the throw null after it is never reached.
                if (executorService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
                    throw null;
                }
                FaceContourDetectionProcessor faceContourDetectionProcessor = new FaceContourDetectionProcessor(cameraManager.graphicOverlay, cameraManager.faceValidationListener);
                // Attach the face detector as analyzer, running on the camera executor
                synchronized (imageAnalysis.analysisLock) {
                    AnalyzerHolder analyzerHolder = imageAnalysis.analyzerHolder;
                    AnalyzerWrapper analyzerWrapper = new AnalyzerWrapper(faceContourDetectionProcessor);
                    // The analyzer and its executor are assigned together under the holder's lock,
                    // so they change as a pair.
                    synchronized (analyzerHolder.analyzerLock) {
                        analyzerHolder.analyzer = analyzerWrapper;
                        analyzerHolder.executor = executorService;
                    }
                    // notifyActive runs only when no analyzer was subscribed before, so replacing
                    // an existing analyzer does not notify again.
                    if (imageAnalysis.subscribedAnalyzer == null) {
                        imageAnalysis.notifyActive();
                    }
                    imageAnalysis.subscribedAnalyzer = faceContourDetectionProcessor;
                }
                cameraManager.imageAnalyzer = imageAnalysis;
            }
            cameraManager.imageCapture = new ImageCaptureUseCase.Builder().build();
            CameraSelector.Builder selectorBuilder = new CameraSelector.Builder();
            selectorBuilder.requireLensFacing(0);
            CameraSelector cameraSelectorOption = selectorBuilder.build();
            Intrinsics.checkNotNullExpressionValue(cameraSelectorOption, "Builder().requireLensFac\u2026raSelectorOption).build()");
            CameraProvider cameraProvider = cameraManager.cameraProvider;
            try {
                if (cameraProvider != null) {
                    // Unbinding first means a repeated run starts from no bound use cases instead
                    // of adding to earlier ones.
                    cameraProvider.unbindAll();
                }
                // With the analyzer, preview, capture and analysis are bound together; without it
                // only preview and capture. A null provider leaves camera set to null.
                if (cameraManager.withAnalyzer) {
                    cameraManager.camera = cameraProvider != null ? cameraProvider.bindToLifecycle(cameraManager.lifecycleOwner, cameraSelectorOption, cameraManager.preview, cameraManager.imageCapture, cameraManager.imageAnalyzer) : null;
                } else {
                    cameraManager.camera = cameraProvider != null ? cameraProvider.bindToLifecycle(cameraManager.lifecycleOwner, cameraSelectorOption, cameraManager.preview, cameraManager.imageCapture) : null;
                }
                CameraPreview cameraPreview = cameraManager.preview;
                if (cameraPreview != null) {
                    // The surface provider is attached after binding; a null preview skips this
                    // step.
                    cameraPreview.setSurfaceProvider(cameraManager.finderView.getSurfaceProvider());
                }
            } catch (Exception e) {
                // Any exception from unbinding, binding or surface setup is caught here and
                // passed, wrapped in CameraManager$setCameraConfig$1, with the Crashlytics
                // instance to FcmExecutors.o0; it is not rethrown, so run returns normally.
                FirebaseCrashlytics companion = FirebaseCrashlytics.getInstance();
                Intrinsics.checkNotNullExpressionValue(companion, "getInstance()");
                FcmExecutors.o0(companion, null, new CameraManager$setCameraConfig$1(e), 1);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CameraSetupRunnable(CameraManager cameraManager, ListenableFuture cameraProviderFuture) {
        this.cameraManager = cameraManager;
        this.cameraProviderFuture = cameraProviderFuture;
    }

    // Rethrows checked exceptions (e.g. from Future.get()) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
