package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzlo;

/**
 * An interface to create face detector.
 */
public interface FaceDetectorCreator extends IInterface {
    /**
     * @param context context
     * @param options option
     * @return FaceDetector ref
     * @throws RemoteException if the remote method throws an exception
     */
    FaceDetector newFaceDetector(IObjectWrapper context, zzlo options) throws RemoteException;
}
