/*
 * A task that, when run, reports a retry of the request's loader to that loader's listener.
 */
package unnamed

import kotlin.jvm.internal.Ref

class RetryTask(
    name: String,
    initializeOnCreation: Boolean,
    tag: String,
    baseFlag: Boolean,
    val request: Loader.Request,
    val holder: Ref.ObjectRef<Entry>,
    isJoined: Boolean,
    element: Entry,
    entry: Ref.LongRef,
    entry2: Ref.ObjectRef<Entry?>
) : BaseTask(tag, baseFlag) {
    override fun runOnce(): Long {
        this.request.loader.listener.onRetry(this.request.loader, this.holder.element)
        // Returned regardless of what the listener does.
        return -1L
    }
}
