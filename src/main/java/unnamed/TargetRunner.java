/*
 * A Runnable adapter that calls perform on the held worker each time it runs.
 */
package unnamed;

public final class TargetRunner implements Runnable {
    public final Worker target;

    @Override
    public final void run() {
        this.target.perform();
    }

    public TargetRunner(Worker worker) {
        this.target = worker;
    }
}
