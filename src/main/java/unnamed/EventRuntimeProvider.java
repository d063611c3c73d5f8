/*
 * Dependency provider that builds a new EventRuntime on each get call from five injected
 * providers: two time sources, a work scheduler, an event uploader and a scheduler initializer.
 */
package unnamed;

/**
 * Implements the raw DependencyProvider type, so get returns Object and callers must cast the
 * result.
 */
public final class EventRuntimeProvider implements DependencyProvider {
    public final DependencyProvider<TimeSource> contextProvider;
    public final DependencyProvider<TimeSource> appProvider;
    public final DependencyProvider<WorkScheduler> schedulerProvider;
    public final DependencyProvider<EventUploader> uploaderProvider;
    public final DependencyProvider<SchedulerInitializer> initializerProvider;

    public EventRuntimeProvider(DependencyProvider<TimeSource> context, DependencyProvider<TimeSource> app,
            DependencyProvider<WorkScheduler> scheduler, DependencyProvider<EventUploader> uploader,
            DependencyProvider<SchedulerInitializer> initializer) {
        this.contextProvider = context;
        this.appProvider = app;
        this.schedulerProvider = scheduler;
        this.uploaderProvider = uploader;
        this.initializerProvider = initializer;
    }
    
    @Override
    public Object get() {
        // Resolve dependencies in order
        TimeSource context = contextProvider.get();
        // Every provider is asked again on each call, so whether instances are shared depends on
        // those providers, not on this class.
        TimeSource app = appProvider.get();
        WorkScheduler scheduler = schedulerProvider.get();
        EventUploader uploader = uploaderProvider.get();
        SchedulerInitializer initializer = initializerProvider.get();
        
        // Argument order must match the EventRuntime constructor, with the context-side time
        // source first and the app-side one second. Both have type TimeSource, so swapping them
        // would still compile but pass the wrong sources.
        return new EventRuntime(context, app, scheduler, uploader, initializer);
    }
}
