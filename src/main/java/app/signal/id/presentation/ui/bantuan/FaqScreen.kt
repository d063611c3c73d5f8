/*
 * A Voyager screen whose Content simply renders FaqContent when it is navigated to.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewStateWithHTMLData
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

class FaqScreen : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        FaqContent()
    }
}

/*
 * Shows FAQ HTML in a WebView below a header with a back button. The composable reads faqLoaded
 * from the Koin-provided BantuanViewModel and calls fetchFaq once when it enters composition. Each
 * string the view model emits reaches the WebView state on recomposition.
 */
@Composable
fun FaqContent(
    model: BantuanViewModel = koinViewModel()
) {
    val faq = model.faqLoaded.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    // A null faq value is passed as an empty string, so the WebView has no content until fetchFaq
    // fills faqLoaded.
    val webViewState = rememberWebViewStateWithHTMLData(data = faq.value ?: "")

    // The Unit key runs the fetch once per entry into composition, not again on each recomposition
    // that faqLoaded triggers.
    LaunchedEffect(Unit){
        model.fetchFaq()
    }
    Column(
        Modifier.fillMaxSize().platformSystemBarsPadding().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the header row gets the white background.
        Modifier.fillMaxWidth().background(Color.White).let {
            // Back pops the Voyager navigator, and the header button callback does nothing.
            HeaderView(it, false, false,"Tentang Kami",
                startIcon = Res.drawable.ic_back_chevron_left, onStartClick = { navigator.pop() }, onEndClick = { })
        }
        if (faq!=null){
            // These Android-only settings are applied on every recomposition before the WebView is
            // drawn.
            webViewState.webSettings.apply {
                androidWebSettings.apply {
                    allowProtectedMedia = true
                    allowMidiSysexMessages = true
                }
            }
            WebView(
                state = webViewState,
                modifier = Modifier.fillMaxSize()
            )
        }

    }

}
