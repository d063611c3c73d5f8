package unnamed;

import android.content.Context;

/** Fills the shared state with the given value and with data read from the context. */
public final class ContextStateMapper implements MappingFunction {
  public final Context context;

  public ContextStateMapper(Context context) {
    this.context = context;
  }

  @Override
  public final Object apply(Object obj) {
    // Every call writes into the one shared instance and returns it, so an earlier result changes
    // when apply runs again.
    ContextState state = ContextState.INSTANCE;
    state.value = (StateValue) obj;
    state.contextData = ContextSupport.fromContext(context);
    return state;
  }
}
