/*
 * Creates Handlers for a looper, optionally asynchronous, reaching framework API through
 * reflection; loading the object also tries to build a main-looper coroutine dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext

object MainThreadHandler {

    @Volatile private var choreographer: Choreographer? = null

    init {
        // Dispatcher for the main looper; a failure while creating it is swallowed
        runCatching { HandlerContext(createHandler(Looper.getMainLooper(), true)) }.getOrNull()
    }


    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler =
        if (async) {
            // From API 28 the static factory createAsync is used; messages of an async handler are
            // not held by synchronization barriers.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                Handler::class.java.getDeclaredMethod(
                    "createAsync", Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                // Below API 28 the hidden constructor taking an async flag is tried; if it is
                // absent, the handler is synchronous.
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }

}
