/*
 * Turns a per-News key function into an index-based one; an index out of range throws from
 * items.get.
 */
package app.signal.id.presentation.ui.news

import app.signal.id.domain.model.response.news.News

internal class NewsListItemsKey(
	private val key: Function1<News, Any>,
	private val items: List<News>
) : Function1<Int, Any> {
	override operator fun invoke (index: Int): Any
	{
		return this.key.invoke(this.items.get(index = index))
	}
}
