/*
 * Creates threads that all share one name and run at the highest priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String str) {
        this.threadName = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        // 10 equals Thread.MAX_PRIORITY, and every thread this factory creates gets the same name.
        thread.setPriority(10);
        return thread;
    }
}
