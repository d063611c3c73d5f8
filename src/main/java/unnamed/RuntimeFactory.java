/*
 * Provider that builds a new TransportRuntime on every get call from seven other providers, one
 * each for context, config, event store, uploader, executor, clock and guard. It holds only the
 * providers, so every dependency is resolved afresh on each call.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RuntimeFactory implements Provider2 {
  public final Provider2<Context> contextProvider;
  public final Provider2<Config3> configProvider;
  public final Provider2<EventStore> storeProvider;
  public final Provider2<Uploader> uploaderProvider;
  public final Provider2<Executor> executorProvider;
  public final Provider2<Clock> clockProvider;
  public final Provider2<Guard> guardProvider;

  public RuntimeFactory(
      Provider2<Context> contextProvider,
      Provider2<Config3> configProvider,
      Provider2<EventStore> storeProvider,
      Provider2<Uploader> uploaderProvider,
      Provider2<Executor> executorProvider,
      Provider2<Clock> clockProvider,
      Provider2<Guard> guardProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.uploaderProvider = uploaderProvider;
    this.executorProvider = executorProvider;
    this.clockProvider = clockProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public Object get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order,
    // context first and guard last.
    return new TransportRuntime(
        this.contextProvider.get(),
        this.configProvider.get(),
        this.storeProvider.get(),
        this.uploaderProvider.get(),
        this.executorProvider.get(),
        this.clockProvider.get(),
        this.guardProvider.get());
  }

}
