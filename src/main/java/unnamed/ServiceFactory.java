/*
 * Provider that builds a new ServiceImpl on every get() call from nine injected providers. Eight
 * dependencies are pulled from their providers at that moment. The ServiceClient provider is
 * instead wrapped by LazyProviders.lazy and handed over without being resolved here.
 */
package unnamed;

public final class ServiceFactory implements Provider
{
    public final Provider<DataBlockStore> blockStoreProvider;
    
    public final Provider<ServiceClient> clientProvider;
    
    public final Provider<ServiceRegistry> registryProvider;
    
    public final Provider<TaskScheduler> schedulerProvider;
    
    public final Provider<SessionTracker> trackerProvider;
    
    public final Provider<StateListener> listenerProvider;
    
    public final Provider<TaskRunner> runnerProvider;
    
    public final Provider<CleanupHelper> cleanupProvider;
    
    public final Provider<ServiceConfig> configProvider;
    
    /**
     * Each provider is stored as given; none is called until get().
     */
    public ServiceFactory (final Provider<DataBlockStore> blockStoreProvider, final Provider<ServiceClient> clientProvider, final Provider<ServiceRegistry> registryProvider, final Provider<TaskScheduler> schedulerProvider, final Provider<SessionTracker> trackerProvider, final Provider<StateListener> listenerProvider, final Provider<TaskRunner> runnerProvider, final Provider<CleanupHelper> cleanupProvider, final Provider<ServiceConfig> configProvider) {
        this.blockStoreProvider = blockStoreProvider;
        this.clientProvider = clientProvider;
        this.registryProvider = registryProvider;
        this.schedulerProvider = schedulerProvider;
        this.trackerProvider = trackerProvider;
        this.listenerProvider = listenerProvider;
        this.runnerProvider = runnerProvider;
        this.cleanupProvider = cleanupProvider;
        this.configProvider = configProvider;
    }
    
    @Override
    public final Object get () {
        // Nothing is cached here, so each call returns a distinct ServiceImpl. Whether its
        // dependencies are shared between calls depends on the providers passed in.
        return new ServiceImpl((DataBlockStore) this.blockStoreProvider.get (), LazyProviders.lazy(this.clientProvider), (ServiceRegistry) this.registryProvider.get(), (TaskScheduler) this.schedulerProvider.get(), (SessionTracker) this.trackerProvider.get(), (StateListener) this.listenerProvider.get(), (TaskRunner) this.runnerProvider.get(), (CleanupHelper) this.cleanupProvider.get(), (ServiceConfig) this.configProvider.get());
    }
}
