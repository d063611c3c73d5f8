/*
 * Keeps only the cameras whose lens facing equals the configured value. It builds a new list in
 * input order and leaves the given list unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CameraLensFilter implements CameraSelectorFilter {
    public int lensFacing;

    public CameraLensFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public List<CameraDetails> filter(List<CameraDetails> list) {
        ArrayList arrayList = new ArrayList();
        for (CameraDetails cameraInfo : list) {
            // Every element must be an InternalCameraDetails; any other kind fails the argument
            // check for the whole call.
            Checks.checkArgument(cameraInfo instanceof InternalCameraDetails, "The camera info doesn't contain internal implementation.");
            Integer facing = ((InternalCameraDetails) cameraInfo).getLensFacing();
            // A camera that reports no lens facing (null) never matches.
            if (facing != null && facing.intValue() == this.lensFacing) {
                arrayList.add(cameraInfo);
            }
        }
        return arrayList;
    }

    @Override
    public InstanceIdentifier getIdentifier() {
        return CameraFilterDefaults.getIdentifier(this);
    }
}
