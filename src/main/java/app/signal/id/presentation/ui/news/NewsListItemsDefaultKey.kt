/*
 * Maps any item, null included, to null without reading it.
 */
package app.signal.id.presentation.ui.news

// Gives every list item no content type
internal object NewsListItemsDefaultKey : Function1<Any?, Any?> {
	override operator fun invoke (item: Any?): Any?
	{
		return null
	}
}
