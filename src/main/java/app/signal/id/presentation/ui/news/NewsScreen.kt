/*
 * Voyager screen whose Content draws NewsContent and adds no state or arguments.
 */
package app.signal.id.presentation.ui.news

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.showToast
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.news.News
import app.signal.id.helper.formatRelativeTime
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.theme.colorDarkWhite
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.openUrl
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_noimage
import signal.composeapp.generated.resources.ic_sample_banner
import signal.composeapp.generated.resources.ic_search

class NewsScreen : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        NewsContent()
    }

}

/*
 * Shows a news screen that asks a view model for every article once and turns its loading state
 * into a loading dialog or a toast. The article list, a saved search text and the selected tab
 * index live in composable state, and each recomposition filters the list with them. A search
 * field appears under the header once the header's search icon is tapped. Each tab shows the same
 * filtered list inside a sliding animation, with the tab title as the label. Cards draw a
 * thumbnail or a fallback icon and open the article link when tapped.
 */
@Composable
fun NewsContent(model: NewsViewModel = koinViewModel()) {
    // Read as state, so any new list from the view model recomposes the screen and filters it
    // again.
    val allNewsResult by model.allNewsResult.collectAsState()
    var isLoading by remember { mutableStateOf(false) }
    var showSearch by remember { mutableStateOf(false) }
    // Only the query uses rememberSaveable, so it survives recreation of the screen while the
    // other flags reset to their start values.
    var searchQuery by rememberSaveable { mutableStateOf("") }
    var searchText by remember { mutableStateOf("") }
    var selectedCategory by remember { mutableStateOf("Option 1")}
    var showFilter by remember { mutableStateOf(false) }
    val navigator = LocalNavigator.currentOrThrow
    var selectedIndex by remember { mutableStateOf(0) }
    val categories = listOf("Terbaru", "Korlantas", "Jasa Raharja", "Samsat")

    // Keyed on Unit, so the fetch runs once when the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        model.fetchAllNews()
    }
    val uiState by model.loadingState.collectAsState()

    // Keyed on the loading state, so this effect restarts on each new state and handles each state
    // once.
    LaunchedEffect(uiState){
        when(uiState){
            is LoadingState.LOADING -> {
                isLoading = true
            }
            is LoadingState.LOADED -> {
                isLoading = false
                // On a loaded state, a non-null list is printed to standard output; the cards come
                // from allNewsResult, not from this branch.
                allNewsResult?.let { dataNews ->
                    println("dataNews")
                    println(dataNews)
                }
            }
            is LoadingState.ERROR -> {
                isLoading = false
                (uiState as LoadingState.ERROR).errorMessage?.let {
                    showToast(it)
                }
            }
            else -> {}
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFFF8F9FC)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The dialog follows uiState directly, and its onDismiss does nothing, so it stays until
        // the state leaves LOADING.
        if (uiState is LoadingState.LOADING) {
            LoadingDialog(
                onDismiss = {}
            )
        }
        HeaderView(
            showEndIcon = true,
            textCenter = "BERITA TERKINI",
            startIcon = Res.drawable.ic_back_chevron_left,
            endIcon = Res.drawable.ic_search,
            onStartClick = { navigator.pop() },
            onEndClick = {
                showSearch = true
            },
            modifier = Modifier.fillMaxWidth().background(Color.White)
        )
        if (showSearch){
            Spacer_8dp()
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = { searchQuery = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Cari berita") },
                    trailingIcon = {
                        Icon(
                            painter = painterResource(Res.drawable.ic_search),
                            contentDescription = null
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = focusedContainerColor,
                        unfocusedIndicatorColor = unfocusedIndicatorColor,
                        unfocusedContainerColor = colorDarkWhite,
                    )
                )
            }
        }

        Spacer_8dp()
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier.background(Color.White),
            contentColor = colorPrimary
        ) {
            // The tab index is both the tab row's selection and the AnimatedContent target, so
            // tapping a tab starts the slide.
            categories.forEachIndexed { index, title ->
                Tab(
                    selected = selectedIndex == index,
                    onClick = { selectedIndex = index },
                    text = { Text(title) }
                )
            }
        }
        val dummyNewsList = List(5) { index ->
            NewsItem(
                imageRes = getSampleImage(index),
                tag = "Terbaru",
                title = "Warga Jakarta, Samsat Induk Buka Khusus pada Sabtu 31 Agustus 2024",
                time = "1 hari lalu \u2022 3 menit"
            )
        }
        // Every change, forward or back, slides the new page in from the right (offset equals its
        // full width) and the old page out to the left, with both fading. weight(1f) gives this
        // area the height that is left under the header and tabs.
        AnimatedContent(
            targetState = selectedIndex,
            transitionSpec = {
                slideInHorizontally(initialOffsetX = { it }) + fadeIn() togetherWith
                        slideOutHorizontally(targetOffsetX = { -it }) + fadeOut()
            }, modifier = Modifier.weight(1f)
        ) { targetIndex ->
            val filteredList = allNewsResult?.filter {
                (it.news_title ?: "").contains(searchQuery, ignoreCase = true)
            } ?: emptyList()
            // Both a failed match and a list that never loaded reach this empty message.
            if (filteredList.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("Data Tidak Ada", modifier = Modifier.align(Alignment.CenterHorizontally))
                }
            } else {
                // The same filtered list is shown on every tab; only categories[targetIndex]
                // changes, as the label on each card.
                NewsListView(categories[targetIndex], filteredList)
            }
        }
    }

}

@Composable
fun NewsListView(category: String, list: List<News>){

    // The padding sits inside fillMaxSize, so the list leaves 16dp around its edges within the
    // area it is given.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(16.dp)
    ) {
        // Items are placed by position, with no key, in the order the list gives.
        items(list) { item ->
            NewsCard(category, item)
        }
    }
}

@Composable
fun NewsCard(category: String, news: News){
    Row(
        modifier = Modifier.fillMaxWidth().clickable {
            // A null link makes the tap do nothing; otherwise the link is passed to openUrl.
            news.news_link?.let { openUrl(it) }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null or empty thumbnail URL shows the local no-image icon; any other value is loaded
        // from the network.
        if (news.news_thumbnail_img != null && news.news_thumbnail_img != ""){
            KamelImage(
                resource = asyncPainterResource(news.news_thumbnail_img),
                contentDescription = null,
                modifier =
                    Modifier.size(72.dp).aspectRatio(1f).clip(MaterialTheme.shapes.medium),
            )
        }else {
            Image(
                painter = painterResource(Res.drawable.ic_noimage),
                contentDescription = null,
                modifier =
                    Modifier.size(72.dp).aspectRatio(1f).clip(MaterialTheme.shapes.medium)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = category,
                color = colorPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A null title shows "-"; titles longer than two lines end with an ellipsis.
            Text(
                text = news.news_title ?: "-",
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = formatRelativeTime(news.news_date.toString()),
                color = Color.Gray,
                fontSize = 12.sp
            )
        }
    }
}

// Every sample uses the same banner; the index is ignored.
@Composable
fun getSampleImage(index: Int): Painter {
    val imageRes = Res.drawable.ic_sample_banner
    return painterResource(imageRes)
}
