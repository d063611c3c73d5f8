/*
 * Lets a per-News content-type function be called by index through items[index]; unlike the key
 * adapter, its result may be null.
 */
package app.signal.id.presentation.ui.news

import app.signal.id.domain.model.response.news.News

internal class NewsListItemsContentType(
	private val contentType: Function1<News, Any?>,
	private val items: List<News>
) : Function1<Int, Any?> {
	override operator fun invoke (index: Int): Any?
	{
		return this.contentType.invoke(this.items.get(index = index))
	}
}
