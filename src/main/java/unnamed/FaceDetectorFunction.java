/*
 * Builds a face detector for the given options. A module-based or a legacy delegate is chosen from
 * the face module version and the Play services APK version, and the result is wrapped in a
 * FaceDetectorImpl. The delegate and the wrapper each get an EventLogger looked up with the same
 * face logging options.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.mlkit.vision.face.FaceDetectorOptions;

public final class FaceDetectorFunction extends LazyFactory {
    public final ContextProvider contextProvider;

    @Override
    public final Object create(Object object) {
        FaceDetectorOptions faceDetectorOptions = (FaceDetectorOptions) object;
        Context context = contextProvider.getContext();
        boolean useModule = true;
        final EventLogger delegateLogger = EventLoggers.get(FaceLoggingConfig.options());
        // Without a local face module and with older Play services, the legacy detector is used.
        if (DynamiteModule.a(context, "com.google.mlkit.dynamite.face") <= 0 && PlayServicesAvailability.INSTANCE.getApkVersion(context) < 204500000) {
            useModule = false;
        }
        FaceDetectorDelegate delegate = useModule ? new ModuleFaceDetector(context, faceDetectorOptions, delegateLogger) : new LegacyFaceDetector(context, faceDetectorOptions, delegateLogger);
        // A second lookup with the same options; the wrapper and the delegate each receive the
        // logger returned by their own call.
        final EventLogger detectorLogger = EventLoggers.get(FaceLoggingConfig.options());
        return new FaceDetectorImpl(detectorLogger, faceDetectorOptions, delegate);
    }

    public FaceDetectorFunction(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
