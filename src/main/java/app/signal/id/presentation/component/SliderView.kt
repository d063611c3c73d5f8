/*
 * Shows a rotating banner of feature images with a row of dots under it, or a placeholder picture
 * when the list is empty. AutoAdvancePager holds the pager state and one interaction source that
 * every page's click handler shares. A coroutine moves to the next page every two seconds while
 * the user is neither dragging nor pressing. The current page index flows into PagerIndicator,
 * which only draws dots and keeps no state of its own, and tapping a page with an image opens that
 * item's link.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.signal.id.domain.model.response.features.DetailFeature
import app.signal.id.presentation.theme.bannerFocusedIndicatorColor
import app.signal.id.presentation.theme.bannerUnfocusedIndicatorColor
import app.signal.id.shared.openUrl
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_noimage

@Composable
fun AutoAdvancePager(pageItems: List<DetailFeature>, modifier: Modifier = Modifier) {
    // An empty list gets a placeholder image. Composition then continues into the pager below,
    // which has zero pages and draws no dots.
    if (pageItems.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_noimage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }


    Box(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            top = 16.dp,
        ),
        contentAlignment = Alignment.TopStart // Letakkan di ATAS
    ) {
        // The page count is read through a lambda, so the pager picks up a new list size on
        // recomposition without creating a new state.
        val pagerState = rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0.0f,
            pageCount = { pageItems.size }
        )

        // Drag state comes from the pager's own interaction source. Press state comes from the
        // source handed to each page's clickable below, so a press on any page counts.
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()


        // When a drag or press starts, this branch leaves composition and the effect is cancelled.
        // Once both end, the effect launches again, so the two-second wait restarts from zero
        // after every touch.
        if (!isDragged) {
            if (!isPressed) {
                LaunchedEffect(pagerState, interactionSource, pageItems) {
                    while (true) {
                        delay(2000)

                        if (pageItems.isNotEmpty()) {
                            // Wraps around: with 3 items on page 2, (2 + 1) % 3 = 0 returns to the
                            // first page. The isNotEmpty check keeps the modulo from dividing by
                            // zero.
                            val nextPage = (pagerState.currentPage + 1) % pageItems.size
                            pagerState.animateScrollToPage(nextPage)
                        }
                    }
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalPager(
                state = pagerState,
            ) { page: Int ->

                val detailImg = pageItems.get(page).detail_img
                // Each page picks the placeholder or a remote image by whether detail_img is null
                // or blank. The caller's modifier is applied to every page image, not to the outer
                // box.
                if (detailImg.isNullOrBlank()) {
                    // The placeholder's click does nothing, but it still reports presses to the
                    // shared source, so holding it pauses auto-advance.
                    Image(
                        painter = painterResource(Res.drawable.ic_noimage),
                        contentDescription = null,
                        modifier = modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = LocalIndication.current,
                                onClick = { }
                            )
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // A failed load falls back to the same placeholder. A tap looks the item up by
                    // page index at click time and opens detail_link only when it is non-null.
                    KamelImage(
                        resource = asyncPainterResource(data = detailImg),
                        contentDescription = null,
                        modifier = modifier
                            .fillMaxWidth()
                            .height(160.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = LocalIndication.current,
                                onClick = {
                                    val url = pageItems.get(page).detail_link
                                    url?.let { openUrl(it) }
                                }
                            )
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                        onFailure = {
                            Image(
                                painter = painterResource(Res.drawable.ic_noimage),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                            )
                        },
                    )
                }

            }
            // currentPage follows the page nearest the snapped position, so the highlighted dot
            // changes as a swipe or animation settles.
            PagerIndicator(pageCount = pageItems.size, currentPage = pagerState.currentPage)
        }
    }
}

// --- Composable untuk Indikator Pager (Dots) ---
@Composable
fun PagerIndicator(
    pageCount: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
) {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center, // Pusatkan di Row ini
            verticalAlignment = Alignment.Top
        ) {
            // Draws one dot per page. The selected dot is a 19 dp rounded bar and the rest are 6
            // dp circles; for example, pageCount 3 with currentPage 1 gives narrow, wide, narrow.
            // A currentPage outside 0 until pageCount highlights nothing.
            repeat(pageCount) { iteration ->
                val isSelected = currentPage == iteration
                val colorFilter = if (isSelected) bannerFocusedIndicatorColor else bannerUnfocusedIndicatorColor
                val shape = if (isSelected) RoundedCornerShape(8.dp) else CircleShape
                val width = if (isSelected) 19.dp else 6.dp

                // Clipping comes before background, so the color fills only the dot's shape. The
                // caller's modifier is applied to every dot rather than to the outer box.
                Box(
                    modifier = modifier
                        .padding(2.dp)
                        .clip(shape) // Menerapkan shape
                        .background(colorFilter)
                        .width(width)
                        .height(6.dp)
                )
            }
        }
    }}
