/*
 * Renders one list row by index: it fetches that News and draws it as a NewsCard with the shared
 * category. The LazyItemScope goes unused.
 */
package app.signal.id.presentation.ui.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.signal.id.domain.model.response.news.News

internal class NewsListItemsContent(
	private val items: List<News>,
	private val category: String
) {
	@Composable
	operator fun invoke (scope: LazyItemScope, index: Int): Unit
	{
		var item: News
		item = this.items.get(index = index)
		NewsCard(this.category, item)
		// The spacer follows every card, so even the last row ends with a gap.
		Spacer(modifier = Modifier.height(height = 16.dp))
	}
}
