/*
 * Stateless singleton function that ignores its argument and returns null.
 */
package app.signal.id.presentation.ui.notification

// Default content type for list items: none.
object DefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
