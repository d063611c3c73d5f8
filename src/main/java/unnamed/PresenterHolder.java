/*
 * Creates and keeps a Presenter built from the given model and listener.
 */
package unnamed;

public class PresenterHolder {
    public Presenter presenter;

    public PresenterHolder(Model model, PresenterCallbacks.Listener listener) {
        this.presenter = new Presenter(model, listener);
    }
}
