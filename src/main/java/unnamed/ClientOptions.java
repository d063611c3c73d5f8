/*
 * Immutable holder that copies the builder's four field references once, at construction. Later
 * reassignments on the builder do not reach it, but the referenced objects themselves stay shared.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zziw;

public final class ClientOptions {
    public final Boolean enabled;
    public final FaceDetectorConfig eventHandler;
    public final ModelSource source;
    public final zziw modelType;

    public ClientOptions(ClientOptionsBuilder optionsBuilder) {
        source = optionsBuilder.source;
        modelType = optionsBuilder.modelType;
        enabled = optionsBuilder.enabled;
        eventHandler = optionsBuilder.eventHandler;
    }
}
