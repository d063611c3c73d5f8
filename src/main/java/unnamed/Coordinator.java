/*
 * Holds a model and builds a Navigator for it at construction. listener and renderer start as null
 * public fields.
 */
package unnamed;

public class Coordinator {
    public Listener listener;
    public Model model;
    public Navigator navigator;
    public Renderer renderer;

    public interface Listener {
        void onValueChanged(int i);
    }

    public Coordinator(Model model) {
        this.model = model;
        this.navigator = new Navigator(model);
    }
}
