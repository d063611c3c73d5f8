/*
 * Voyager screen whose Content draws NewsContent and adds no state or arguments.
 */
package app.signal.id.presentation.ui.news

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

class NewsScreen : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        NewsContent()
    }

}
