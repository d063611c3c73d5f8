/*
 * Wraps IntroContent as a Voyager Screen whose Content only delegates to that composable.
 */
package app.signal.id.presentation.ui.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.signal.id.presentation.component.CustomButton
import app.signal.id.presentation.component.TopView
import app.signal.id.presentation.theme.colorTextPrimary
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.intro.model.IntroModel
import app.signal.id.presentation.utils.Spacer_12dp
import app.signal.id.shared.platformNavigationBarsPadding
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_ilustration_1
import signal.composeapp.generated.resources.ic_ilustration_2
import signal.composeapp.generated.resources.ic_ilustration_3

class IntroScreen : Screen {
    @Composable
    override fun Content() {
        IntroContent()
    }
}

/*
 * Renders a three-page onboarding flow with a skip bar, a swipeable pager of illustration pages, a
 * primary button and a dot indicator, all driven by one pager state. The pager's currentPage
 * decides whether skip shows, what the button says and does, and which dot is highlighted, so
 * swiping and tapping stay in sync. Page changes run as animated scrolls in a coroutine scope tied
 * to the composable. Tapping the button on the last page replaces the current screen with
 * MainScreen. OnBoardItem draws a single page from an IntroModel.
 */
@Composable
fun IntroContent() {
    // Throws if no Voyager navigator is provided above this composable, so IntroContent must be
    // shown inside a Navigator.
    val navigationProvider = LocalNavigator.currentOrThrow

    // The list is rebuilt on every recomposition, and its order fixes the page indices. The
    // hard-coded index 2 used below assumes exactly three entries, with the last one as the final
    // page.
    val pages = listOf(
        IntroModel(
            imageRes = Res.drawable.ic_ilustration_1,
            title = "One Stop Service",
            description = "Dengan signal anda dapat melakukan pengesahan STNK dimana saja dan kapan saja.",
            buttonText = "Lanjutkan",
            onClick = { }
        ),
        IntroModel(
            imageRes = Res.drawable.ic_ilustration_2,
            title = "Guaranteed Safe",
            description = "Sudah didukung teknologi biometric ID dan digital signature yang terenkripsi secara aman dan akurat.",
            buttonText = "Lanjutkan",
            onClick = { }
        ),
        IntroModel(
            imageRes = Res.drawable.ic_ilustration_3,
            title = "Legality",
            description = "Tenang saja, pengesahan STNK dalam Signal merupakan bukti pengesahan STNK yang Legal.",
            buttonText = "Masuk",
            onClick = { }
        )
    )

    // The count is supplied through a lambda, so the pager reads pages.size (3 here) whenever it
    // queries it. The state itself survives recomposition through remember.
    val pagerState = rememberPagerState(pageCount = { pages.size})
    // animateScrollToPage suspends, so the click handlers launch it in this scope, which is
    // cancelled when IntroContent leaves composition.
    val coroutineScope = rememberCoroutineScope()


    Box(
        modifier = Modifier.fillMaxSize().platformNavigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Skip appears on pages 0 and 1 only. From page 0 it animates straight to page 2,
            // sweeping past page 1, and it is hidden once the last page is reached.
            TopView(
                modifier = Modifier.fillMaxWidth(),
                showSkip = pagerState.currentPage < 2,
                onSkip = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(2)
                    }
                }
            )
            // Weight 1 gives the pager whatever height remains after TopView, the button and the
            // indicator row are measured.
            HorizontalPager(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = pagerState
            ) { page ->
                OnBoardItem(pages[page])
            }

            // The label comes from currentPage rather than from each IntroModel's buttonText.
            // Reading currentPage here recomposes the button whenever the page settles.
            CustomButton(
                isLoading = false,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                containerColor = Color.Blue,
                textButton = if (pagerState.currentPage < 2) "Lanjutkan" else "Masuk",
                onClick = {
                    when(pagerState.currentPage){
                        0 -> {
                            // The target index is computed before launching, so the coroutine
                            // scrolls to a fixed page; for example, page 0 yields 1.
                            val nextPage = pagerState.currentPage+1
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(nextPage)
                            }
                        }
                        // Page 1 advances to page 2, the last page, where the label switches to
                        // Masuk.
                        1 -> {
                            val nextPage = pagerState.currentPage+1
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(nextPage)
                            }
                        }
                        2 -> {
                            // replace swaps the intro screen for MainScreen on the navigator stack
                            // instead of pushing it, so Back from MainScreen does not return here.
                            navigationProvider.replace(MainScreen())
                        }
                    }
                }
            )

            Row(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                // Page indicator: the current page's dot is wider and filled
                Row(
                    modifier = Modifier.weight(1f).padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                ){
                    // Draws one dot per page. With three pages and currentPage 1, only the middle
                    // dot is selected; it is drawn 18dp wide in the accent colour while the others
                    // are 8dp and white.
                    repeat(pages.size){iteration ->
                        val selected = pagerState.currentPage == iteration

                        // Padding comes before the size modifiers, so each dot sits inside a 4dp
                        // margin and takes 26dp or 16dp of row width including that margin.
                        Box(modifier = Modifier
                            .padding(4.dp)
                            .width(if(selected) 18.dp else 8.dp)
                            .height(8.dp)
                            .border(1.dp, Color(0xFF707784), RoundedCornerShape(10.dp))
                            .background(
                                color = Color(if (selected) 0xFF3B6C64 else 0xFFFFFFFF),
                                shape = CircleShape
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one page centred both ways: the illustration, a 12dp gap, the bold title, then the grey
 * description.
 */
@Composable
fun OnBoardItem(page: IntroModel) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 20dp bottom padding is applied after the 350dp size, so it eats into that box and
        // the image is drawn in 350 by 330dp. A null contentDescription marks the image as
        // decorative for accessibility.
        Image(
            painter = painterResource(page.imageRes),
            contentDescription = null,
            modifier = Modifier
                .height(350.dp)
                .width(350.dp)
                .padding(bottom = 20.dp)
        )

        Spacer_12dp()

        Text(
            text = page.title,
            style = MaterialTheme.typography.displaySmall.copy(
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = colorTextPrimary
            )
        )
        // The description gets 16dp side padding so long text wraps short of the screen edges.
        Text(
            text = page.description, modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            style = MaterialTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                color = Color.Gray
            )
        )
    }

}
