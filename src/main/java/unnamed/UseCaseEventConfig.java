/*
 * Config interface that reads a use-case event callback stored under a CameraX option key, falling
 * back to a value the caller supplies.
 */
package unnamed;

import androidx.camera.core.impl.Config;

public interface UseCaseEventConfig extends BaseConfig {
   Config.a<UseCase.EventCallback> useCaseEventCallbackOption = new ConfigOption<>("camerax.core.useCaseEventCallback", UseCase.EventCallback.class, null);

   UseCase.EventCallback getUseCaseEventCallback(UseCase.EventCallback valueIfMissing);
}
