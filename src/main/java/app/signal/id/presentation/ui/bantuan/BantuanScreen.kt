/*
 * Voyager screen extending BaseScreen that holds no state of its own.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.showToast
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.theme.colorGrey
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.bantuan.tentangaplikasi.TentangAplikasiScreen
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.register.first.RegisterScreen
import app.signal.id.presentation.ui.samsat.InfoSamsatScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import app.signal.id.shared.qiscusChat
import app.signal.id.shared.YMChatService
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_forward
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_notice
import signal.composeapp.generated.resources.ic_warning
import org.koin.compose.viewmodel.koinViewModel

/**
 * Bantuan (Help Center).
 */
class BantuanScreen : BaseScreen(), Screen {

    /**
     * Voyager calls this to draw the screen; all drawing goes to BantuanContent.
     */
    @Composable
    override fun Content() {
        BantuanContent()
    }
}

/*
 * Builds the help screen: a greeting card with a topic search field, followed by either a filtered
 * list of matching topics or two fixed topic cards, with a fade between them depending on whether
 * the query is blank. Most topics push another screen onto the Voyager navigator. Live Chat starts
 * a chat service and can raise one of three dialogs, each driven by a local Compose state flag.
 * The view model's loading state is collected and watched in an effect that updates a loading flag
 * and shows error messages as toasts. TopikCard draws one titled card of tappable rows and is
 * shared by both fixed topic groups.
 */
/**
 * Both view models default to Koin-provided instances, so a caller can pass its own. bantuanModel
 * supplies the FAQ and loading-state flows. loginModel is only consulted for the login check
 * behind the popular-topics Live Chat row.
 */
@Composable
fun BantuanContent(
    bantuanModel: BantuanViewModel = koinViewModel<BantuanViewModel>(),
    loginModel: LoginViewModel = koinViewModel<LoginViewModel>()
) {
    // Search text typed in the field. It drives both the filter over cardData and which of the two
    // animated sections is visible.
    var topicQuery by remember { mutableStateOf("") }
    val dataFaq by bantuanModel.faqLoaded.collectAsState()

    var isLoading by remember { mutableStateOf(false) }
    // Unlike the other dialog flags, this one uses rememberSaveable, so an open login prompt is
    // restored after the screen's state is saved and recreated, for example on a configuration
    // change.
    var isLoginDialogVisible by rememberSaveable { mutableStateOf(false) }
    var isErrorDialogVisible by remember { mutableStateOf(false) }
    var isLiveChatError by remember { mutableStateOf(false) }
    var liveChatErrorMessage by remember { mutableStateOf("") }

    // Computed once when the composable enters composition and then cached. startLiveChat reads it
    // to choose between starting the chat and showing the generic error dialog.
    val isWebViewAvailable = remember { app.signal.id.shared.webview.isWebViewAvailable() }
    var isOpen by remember { mutableStateOf(true) }
    val navigator = LocalNavigator.currentOrThrow

    // Collected separately from faqLoaded. The effect below reacts to changes in this value, while
    // the FAQ data itself is read from dataFaq.
    val stateLoadingState by bantuanModel.loadingState.collectAsState()

    LaunchedEffect(Unit){
    }

    // Restarts whenever the collected loading state changes, so each transition is handled once.
    // LOADING raises isLoading, and both LOADED and ERROR clear it.
    LaunchedEffect(stateLoadingState){
        when (val state = stateLoadingState) {
            is LoadingState.LOADING -> {
                isLoading = true
            }

            is LoadingState.LOADED -> {
                isLoading = false
                val res = dataFaq
            }

            is LoadingState.ERROR -> {
                isLoading = false
                // A null error message clears the loading flag without showing any toast.
                state.errorMessage?.let {
                    showToast(it)
                }
            }

            else -> Unit
        }
    }

    // Generic error dialog shown when live chat is requested on a device without WebView. Either
    // button only hides it.
    if (isErrorDialogVisible) {
        MessageDialogOneButton(
            title = "Terjadi kesalahan",
            description = "Kode error: 45",
            buttonText = "Mengerti",
            image = Res.drawable.ic_warning,
            onConfirm = { isErrorDialogVisible = false },
            onDismiss = { isErrorDialogVisible = false }
        )
    }

    // Login prompt raised by the popular-topics Live Chat row for a signed-out user. Both buttons
    // hide the dialog before pushing the next screen, and dismissing it only hides it.
    if(isLoginDialogVisible){
        MessageDialog(
            title = "Ups, Anda belum Masuk ",
            description = "Masuk terlebih dahulu agar bisa mengakses fitur ini.",
            firstButtonText = "Masuk",
            secondButtonText = "Daftar Akun",
            image = Res.drawable.ic_notice,
            onFirstClick = {
                isLoginDialogVisible = false
                navigator.push(RegisterScreen())
            },
            onSecondClick = {
                isLoginDialogVisible = false
                navigator.push(LoginScreen())
            },
            onDismiss = {
                isLoginDialogVisible = false
            }
        )
    }

    // Shows the message stored by startLiveChat. Both failure paths write liveChatErrorMessage
    // before setting this flag, so the dialog always shows the text of the latest failure.
    if(isLiveChatError){
        MessageDialogOneButton(
            title = "Live Chat Error",
            description = liveChatErrorMessage,
            buttonText = "Mengerti",
            image = Res.drawable.ic_warning,
            onConfirm = {
                isLiveChatError = false
            },
            onDismiss = {
                isLiveChatError = false
            }
        )
    }

    // Opens the live chat on the main thread; failures are shown in the live chat error dialog
    suspend fun startLiveChat() {
        // Errors are caught in two layers. The inner catch handles exceptions from startChat
        // itself and produces a "Gagal memulai chat" message. The outer catch handles anything
        // else thrown while switching to the main dispatcher and produces an "Error sistem"
        // message. A missing exception message falls back to "Unknown error" in both cases.
        try {
            withContext(Dispatchers.Main) {
                // Without WebView, the chat is not attempted at all and the generic error dialog
                // appears instead.
                if (isWebViewAvailable) {
                    try {
                        YMChatService().startChat()
                    } catch (e: Exception) {
                        liveChatErrorMessage = "Gagal memulai chat: ${e.message ?: "Unknown error"}"
                        isLiveChatError = true
                    }
                } else {
                    isErrorDialogVisible = true
                }
            }
        } catch (e: Exception) {
            liveChatErrorMessage = "Error sistem: ${e.message ?: "Unknown error"}"
            isLiveChatError = true
        }
    }

    // Full topic list used only for search. It is rebuilt on every recomposition, so the filter
    // below always runs against the current query. Its Live Chat entry goes straight to
    // startLiveChat, without the login check used by the popular-topics card.
    val cardData = listOf(
        TopikItem(
            title = "Tentang Aplikasi",
            onClick = {
                navigator.push(TentangAplikasiScreen())
            }
        ),
        TopikItem(
            title = "Cara Pembayaran",
            onClick = {
                navigator.push(CaraPembayaranScreen())
            }
        ),
        TopikItem(
            title = "Info Samsat",
            onClick = {
                navigator.push(InfoSamsatScreen())
            }
        ),

        TopikItem(
            title = "Live Chat",
            onClick = {
                GlobalScope.launch {
                    // startLiveChat is a suspend function, so the click handler launches it in a
                    // coroutine. The withContext call inside it moves the work onto the main
                    // dispatcher before touching the chat service or the dialog state.
                    startLiveChat()
                }

            }
        ),
        TopikItem(
            title = "Syarat dan Ketentuan",
            onClick = {
                navigator.push(SyaratketentuanScreen())
            }
        )
    )
    // Case-insensitive substring match on titles. For the query "an", "Tentang Aplikasi", "Cara
    // Pembayaran" and "Syarat dan Ketentuan" match, while "Info Samsat" and "Live Chat" do not. An
    // empty query matches every entry, but the results card is hidden in that case.
    val filteredCardData = cardData.filter { cardInfo ->
        cardInfo.title.contains(topicQuery, ignoreCase = true)
    }

    // The whole screen scrolls as one column, with system-bar padding applied before the scroll
    // modifier.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // The header has search disabled and a no-op search callback. The back icon pops this
        // screen off the navigator.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Bantuan",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = { }
        )
        if (isOpen) {
            // Greeting card holding the search field. It stays visible in both search and browse
            // modes, above whichever section is shown.
            Card(
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Text(
                        text = "Hai, butuh\nbantuan apa?",
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer_16dp()
                    Text(
                        text = "Silahkan pilih topik dibawah ini.",
                        style = MaterialTheme.typography.labelLarge
                    )
                    Spacer_16dp()
                    // OutlinedTextField for topic search
                    OutlinedTextField(
                        value = topicQuery,
                        onValueChange = { topicQuery = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(text = "Cari topik") },
                        trailingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = focusedContainerColor,
                            unfocusedContainerColor = unfocusedContainerColor,
                            unfocusedIndicatorColor = unfocusedIndicatorColor
                        )
                    )
                }
            }

            // Search results appear only for a non-blank query. A query of only spaces counts as
            // blank, so the fixed topic cards stay visible instead.
            AnimatedVisibility(
                visible = topicQuery.isNotBlank(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Card(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .background(Color.White),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = colorWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        // When nothing matches, a single grey "Topik tidak ditemukan" line
                        // replaces the list.
                        if (filteredCardData.isNotEmpty()) {
                            filteredCardData.forEach { cardInfo ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .noRippleClickable { cardInfo.onClick.invoke() }
                                        .padding(vertical = 8.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = cardInfo.title,
                                        style = TextStyle(fontSize = 14.sp)
                                    )
                                    Icon(
                                        painter = painterResource(Res.drawable.ic_arrow_forward),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp)
                                    )
                                }
                                // Unlike TopikCard, the search list draws a divider after every
                                // row, including the last one.
                                LineView(Modifier.padding(vertical = 4.dp), lineColor, 1.dp)
                            }
                        } else {
                            Text(
                                text = "Topik tidak ditemukan",
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = Color.Gray
                            )
                        }
                    }
                }
            }

            // This condition is the exact complement of the results condition, so only one of the
            // two sections is shown, apart from a brief overlap while the fades run.
            AnimatedVisibility(
                visible = topicQuery.isBlank(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Column(modifier = Modifier) {
                    // These rows are built inline rather than taken from cardData. Their Live Chat
                    // entry first checks the saved login preference and raises the login dialog
                    // when the user is not signed in.
                    TopikCard(
                        "Topik Populer", listOf(
                            TopikItem(
                                title = "Tentang Aplikasi",
                                onClick = {
                                    navigator.push(TentangAplikasiScreen())
                                }
                            ),
                            TopikItem(
                                title = "Cara Pembayaran",
                                onClick = {
                                    navigator.push(CaraPembayaranScreen())
                                }
                            ),
                            TopikItem(
                                title = "Info Samsat",
                                onClick = {
                                    navigator.push(InfoSamsatScreen())
                                }
                            ),
                            TopikItem(
                                title = "Live Chat",
                                onClick = {
                                    if(!loginModel.preference.isUserLoggedIn())
                                        isLoginDialogVisible=true
                                    else{
                                        // For a signed-in user, this row uses getQiscusChat rather
                                        // than startLiveChat, so the WebView check and the live
                                        // chat error dialogs do not apply here.
                                        qiscusChat.startChat()
                                    }
                                }
                            ),
                        )
                    )

                    TopikCard(
                        "Topik Lainnya", listOf(
                            TopikItem(
                                title = "Syarat dan Ketentuan",
                                onClick = {
                                    navigator.push(SyaratketentuanScreen())
                                }
                            )
                        )
                    )
                }
            }
        }
    }
}

/**
 * Renders one white card with a header label and a tappable row per item, and each row calls its
 * item's onClick without a ripple. Given an empty list, it still shows the header with no rows
 * beneath it.
 */
@Composable
fun TopikCard(title: String, items: List<TopikItem>) {
    Card(
        modifier = Modifier
            .padding(16.dp)
            .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
            )
            Spacer_16dp()

            // Comparing the index with lastIndex gives n-1 dividers for n rows, so the four
            // popular topics get three. For an empty list, lastIndex is -1 and the loop draws
            // nothing.
            items.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { item.onClick.invoke() }
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.title,
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorGrey,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Icon(
                        painter = painterResource(Res.drawable.ic_arrow_forward),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
                // Add a LineView after each item, except for the last one
                if (index < items.lastIndex) {
                    LineView(Modifier.padding(vertical = 4.dp), lineColor, 1.dp)
                }
            }
        }
    }
}
