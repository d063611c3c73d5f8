/*
 * Stand-in for the cmptoast library's context holder (the library is not served by Maven Central).
 */
package multiplatform.network.cmptoast

import android.content.Context

object AppContext {
    lateinit var context: Context
        private set

    fun set(context: Context) {
        this.context = context
    }
}
