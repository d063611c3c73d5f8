/*
 * Voyager screen whose Content only renders SyaratketentuanContent, with the rest coming from
 * BaseScreen.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.showToast
import app.signal.id.data.state.LoadingState
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.presentation.utils.cleanHtmlContent
import app.signal.id.presentation.utils.parseHtmlSections
import app.signal.id.shared.platformSystemBarsPadding
import app.signal.id.shared.webview.isWebViewAvailable
import be.digitalia.compose.htmlconverter.HtmlConverter
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

class SyaratketentuanScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        SyaratketentuanContent()
    }

}

/*
 * Shows the terms-and-conditions screen. On first composition it asks BantuanViewModel to fetch
 * the terms, then collects the snkLoaded HTML and loadingState flows. It shows a loading dialog,
 * the rendered HTML, or a fallback message, and raises a toast when an error state arrives.
 * RenderHtmlContent splits the cleaned HTML into sections and renders each one as aligned
 * annotated text, with blank sections drawn as small gaps.
 */
@Composable
fun SyaratketentuanContent(
    model: BantuanViewModel = koinViewModel()

) {
    val snk by model.snkLoaded.collectAsState()
    val loadingState by model.loadingState.collectAsState()
    val isWebViewAvailable = remember {
        isWebViewAvailable() // check apakah webview bisa digunakan di platform ini
    }
    val navigator = LocalNavigator.currentOrThrow

    // Keyed on loadingState, so this reruns only when the state value changes, not on every
    // recomposition, and a toast appears when an ERROR carrying a message arrives.
    LaunchedEffect(loadingState) {
        if (loadingState is LoadingState.ERROR) {
            (loadingState as? LoadingState.ERROR)?.errorMessage?.let { showToast(it) }
        }
    }

    // The Unit key makes the fetch run once when the screen enters composition; recompositions do
    // not trigger it again.
    LaunchedEffect(Unit) { // async
        model.fetchSnK()
    }

    Column(modifier = Modifier.fillMaxSize().platformSystemBarsPadding()) {
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            showEndIcon = false,
            textCenter = "Syarat dan Ketentuan",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {},
        )

        // Only LOADING hides the content. Any other state, including ERROR, falls through to show
        // whatever snk currently holds or the fallback text.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog(
                onDismiss = {}
            )
        } else {
            val htmlContent = snk

            // Both null and an empty string lead to the "Data tidak tersedia." message.
            if (!htmlContent.isNullOrEmpty()) {
                // The regex removes escaped line-break text written with one or more backslashes
                // before r and n, such as "a\\r\\nb" becoming "ab". The second replace removes
                // real CRLF characters.
                val cleanedHtml = htmlContent
                    .replace(Regex("""\\+r\\+n"""), "")
                    .replace("\r\n", "")

                RenderHtmlContent(cleanedHtml)
            } else {
                Text(
                    text = "Data tidak tersedia.",
                    modifier = Modifier.padding(16.dp),
                    color = Color.Gray
                )
            }
        }
    }
}

@Composable
fun RenderHtmlContent(html: String) {
    // Gunakan remember untuk menghemat performa agar parsing tidak terjadi setiap kali scroll
    val sections = remember(html) { parseHtmlSections(html) }

    // The column fills the screen and scrolls vertically, so long terms stay reachable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // The alignment is lowercased before matching, so "CENTER" gives Center and "Right" gives
        // End. "left", "justify" and any unknown value all give Justify.
        sections.forEach { block ->
            val textAlign = when (block.alignment.lowercase()) {
                "justify" -> TextAlign.Justify
                "right" -> TextAlign.End
                "center" -> TextAlign.Center
                "left" -> TextAlign.Justify
                else -> TextAlign.Justify
            }

            // Blank sections become an 8dp gap instead of an empty Text, which keeps paragraph
            // spacing without rendering markup.
            if (block.isBlank) {
                // Render Spacer untuk blok kosong
                Spacer(modifier = Modifier.height(8.dp))
            } else {
                // Bersihkan konten sebelum di-render
                val cleanedContent = cleanHtmlContent(block.content)

                // fillMaxWidth lets textAlign take visible effect, because the text spans the
                // whole row. HtmlConverter turns the remaining tags into styled AnnotatedString
                // spans.
                Text(
                    text = HtmlConverter.htmlToAnnotatedString(cleanedContent),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    textAlign = textAlign
                )
            }
        }
    }
}
