/*
 * Builds a ModelRunner for a ModelOptions key, wiring it to the SdkContext's application context,
 * its SdkComponent and a ModelLoader made from the same options.
 */
package unnamed;

import android.content.Context;

public final class ComponentFactory extends LazyInstanceCache {
    public ComponentFactory() {
    }

    @Override
    public final Object create(Object obj) {
        ModelOptions modelOptions = (ModelOptions) obj;
        SdkContext sdkContext = SdkContext.getInstance();
        Context context = SdkContext.getInstance().getApplicationContext();
        ModelLoader modelLoader = new ModelLoader(context, modelOptions);
        String name = modelOptions.getName();
        Context applicationContext = sdkContext.getApplicationContext();
        SdkComponent sdkComponent = sdkContext.get(SdkComponent.class);
        return new ModelRunner(applicationContext, sdkComponent, modelLoader, name);
    }

    /**
     * The FactoryMarker argument is not used; this constructor does the same as the no-argument
     * one.
     */
    public ComponentFactory(FactoryMarker marker) {
    }
}
