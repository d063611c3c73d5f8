/*
 * Voyager screen whose only job is to render NotificationContent as its body.
 */
package app.signal.id.presentation.ui.notification

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.notification.NotificationTrx
import app.signal.id.helper.formatRelativeTime
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.component.NotificationDetailDialog
import app.signal.id.presentation.ui.home.HomeViewModel
import app.signal.id.shared.platformSystemBarsPadding
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak

class NotificationScreen : Screen {

    @Composable
    override fun Content() {
        NotificationContent()
    }

}

/*
 * Shows the notification list held by HomeViewModel. It requests the list on first composition,
 * copies it into local state, and shows it under two tabs, of which only the first lists items. In
 * each row, a right swipe removes the item locally and calls the view model's update and delete
 * methods, and a left swipe marks it read locally and calls update. Tapping a row opens a detail
 * dialog, and closing that dialog marks an active item read. When the view model raises its delete
 * or update flag, the screen clears the flags and fetches again, and the new list replaces the
 * local copy. The loading state drives a loading dialog and an error dialog.
 */
/**
 * Screen entry point: the view model comes from Koin unless a caller passes one, and the navigator
 * is read from the composition, so this must run inside a Voyager navigator.
 */
@Composable
fun NotificationContent(
    model: HomeViewModel = koinViewModel()
) {
    val navigator = LocalNavigator.currentOrThrow
    var isLoadingVisible by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }
    var showMessageError by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    val listNotification by model.listNotification.collectAsState()
    val isNotificationDelete by model.isNotificationDelete.collectAsState()
    val isNotificationUpdate by model.isNotificationUpdate.collectAsState()
    val focusManager = LocalFocusManager.current

    var selectedTrx by remember { mutableStateOf<NotificationTrx?>(null) }
    // The remember is keyed on the view model's list, so every new emission discards local
    // removals and read marks and starts again from that list, with null treated as an empty list.
    var notifications by remember(listNotification) {
        mutableStateOf(listNotification ?: emptyList())
    }
    var selectedNames by remember { mutableStateOf(emptySet<String>()) }
    // Index into tabTitles, so it must stay within 0..1; both the indicator and the tab content
    // read it.
    var selectedTab by remember { mutableStateOf(0) }
    val tabTitles = listOf("Transaksi", "Info & Promo")

    val state by model.loadingState.collectAsState()

    // Restarts on every change of state and turns LOADING, LOADED and ERROR into local flags;
    // ERROR also raises showMessageError, and any other state leaves the flags as they were.
    LaunchedEffect(state) {
        when (state) {
            is LoadingState.LOADING -> {
                isLoading = true
            }

            is LoadingState.LOADED -> {
                isLoading = false
            }

            is LoadingState.ERROR -> {
                isLoading = false
                showMessageError = true
            }

            else -> {}
        }
    }

    // The Unit key makes the first fetch run once, when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.getNotificationTrx()
    }

    // The effect restarts only when the key value changes, so a second delete can trigger a
    // refresh only if the flag goes back to false in between; clearStateNotif is called before the
    // refetch for this reason.
    LaunchedEffect(isNotificationDelete) {
        if (isNotificationDelete) {
            model.clearStateNotif()
            model.getNotificationTrx()
        }
    }

    // Follows the same clear-then-refetch order as the delete effect, and both flags share
    // clearStateNotif.
    LaunchedEffect(isNotificationUpdate) {
        if (isNotificationUpdate) {
            model.clearStateNotif()
            model.getNotificationTrx()
        }
    }

    // The dialog stays up while selectedTrx is non-null, and both callbacks act the same way: an
    // active item is sent to updateNotification by its id as text, then the selection is cleared.
    selectedTrx?.let { trx ->
        NotificationDetailDialog(
            trx,
            onDismiss = {
                if (selectedTrx?.isActive == true) {
                    model.updateNotification(selectedTrx?.id.toString())
                }
                selectedTrx = null
            }, {
                if (selectedTrx?.isActive == true) {
                    model.updateNotification(selectedTrx?.id.toString())
                }
                // Clearing the selection removes the dialog on the next recomposition; without it
                // the dialog would reopen with every frame.
                selectedTrx = null
            }
        )
    }

    // The dialog needs both the flag and a state that is still ERROR; if errorMessage is null
    // nothing is drawn, but the flag stays raised until the state changes.
    if (showMessageError) {
        if (state is LoadingState.ERROR) {
            val errorMessage = (state as LoadingState.ERROR).errorMessage
            errorMessage?.let {
                MessageDialogOneButton(
                    title = "Gagal",
                    showImage = true,
                    description = errorMessage,
                    image = Res.drawable.ic_message_error_pajak,
                    onConfirm = {
                        model.clearState()
                        showMessageError = false
                    }
                )
            }
        }
    }

    // pointerInput keyed on Unit keeps one tap detector for the screen's lifetime, and any tap
    // outside a consuming child drops keyboard focus.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
                detectTapGestures {
                    focusManager.clearFocus(force = true)
                }
            }
    ) {
        // Reads the view model state directly, so the loading dialog does not depend on the local
        // isLoading flag.
        if (state is LoadingState.LOADING) {
            LoadingDialog {}
        }

        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White)
                .padding(horizontal = 5.dp, vertical = 8.dp),
            showEndIcon = false,
            textCenter = "Notifikasi",
            onStartClick = {
                navigator.pop()
            },
            onEndClick = {},
        )

        Column(
            Modifier.padding(16.dp)
        ) {
            Column(
                Modifier.fillMaxSize().background(Color.White)
            ) {
                // The indicator indexes tabPositions with selectedTab, so a value outside the two
                // titles would throw here.
                TabRow(
                    selectedTabIndex = selectedTab,
                    containerColor = Color.White,
                    contentColor = Color(0xFF1976D2),
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                            height = 3.dp,
                            color = Color(0xFF1976D2)
                        )
                    },
                    tabs = {
                        tabTitles.forEachIndexed { index, title ->
                            Tab(
                                selected = selectedTab == index,
                                onClick = { selectedTab = index },
                                modifier = Modifier.padding(vertical = 16.dp)
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = title,
                                        color = if (selectedTab == index) Color(0xFF1976D2) else Color.Gray,
                                        fontSize = 15.sp,
                                        fontWeight = if (selectedTab == index) FontWeight.Medium else FontWeight.Normal
                                    )
                                }
                            }
                        }
                    }
                )
                // Only index 0 renders data; for example, choosing "Info & Promo" (index 1) always
                // shows the empty placeholder, whatever the list holds.
                when (selectedTab) {
                    0 -> {
                        // Tests the local copy, so removing the last row by swipe switches to the
                        // placeholder before any refetch.
                        if(notifications.isNotEmpty()){
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(vertical = 8.dp)
                            ) {
                                // Rows are keyed by id, with the item's hashCode as text when id
                                // is null; Compose needs these keys to be unique, and stable keys
                                // keep each row's swipe state attached to the right item after
                                // removals.
                                items(
                                    notifications,
                                    key = { it.id ?: it.hashCode().toString() }
                                ) { notification ->
                                    Column(
                                        Modifier.fillMaxWidth().background(Color.White)
                                            .padding(bottom = 5.dp)
                                    ) {
                                        Spacer(modifier = Modifier.height(8.dp))
                                        // On delete, the row is dropped from the local list first
                                        // so it vanishes at once. Only the first equal element is
                                        // removed, and the remaining list is passed as the
                                        // unselected side after the update call. On read, the item
                                        // is replaced in place.
                                        SwipeableTransactionItem(
                                            transaction = notification,
                                            onClick = {
                                                selectedTrx = notification
                                            },
                                            onDelete = {
                                                val updatedList = notifications.toMutableList()
                                                updatedList.remove(notification)
                                                notifications = updatedList

                                                model.updateNotification(notification.id.toString())
                                                model.deleteNotification(notification.id.toString())
                                            },
                                            onMarkRead = {
                                                notifications = notifications.map {
                                                    // copy marks the item inactive, which hides the dot
                                                    // in TransactionItem; equality compares fields, so
                                                    // every element equal to this one is changed.
                                                    if (it == notification) it.copy(isActive = false) else it
                                                }
                                                model.updateNotification(notification.id.toString())
                                            }
                                        )
                                    }
                                }
                            }
                        }else {
                            // Shown for the transaction tab when the local list is empty,
                            // including when the view model list is null.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text("Data Tidak Ada")
                            }
                        }
                    }
                    else -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("Data Tidak Ada")
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeableTransactionItem(
    transaction: NotificationTrx,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onMarkRead: () -> Unit
) {
    // confirmStateChange runs when a swipe crosses the threshold, and its return value decides
    // whether the new dismiss value is accepted.
    val dismissState = rememberDismissState(
        confirmStateChange = { dismissValue ->
            when (dismissValue) {
                DismissValue.DismissedToEnd -> {
                    // Swipe kanan -> hapus
                    onDelete()
                    // Accepting leaves the row in its dismissed position, and onDelete has already
                    // removed it from the list.
                    true
                }
                DismissValue.DismissedToStart -> {
                    // Swipe kiri -> tandai dibaca, item tetap di tempat
                    onMarkRead()
                    // Rejecting sends the row back to its resting place; onMarkRead has already
                    // run, because the callback fires before the value is refused.
                    false
                }
                else -> false
            }
        }
    )

    // Both directions are enabled; the background is drawn beneath the row and shows as the row is
    // dragged aside.
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(
            DismissDirection.StartToEnd,
            DismissDirection.EndToStart
        ),
        background = {
            SwipeBackground(dismissState)
        },
        dismissContent = {
            TransactionItem(transaction = transaction, onClick = onClick)
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeBackground(dismissState: androidx.compose.material.DismissState) {
    // dismissDirection is null while the row is at rest, which the else branches below turn into a
    // transparent, empty, centred background.
    val direction = dismissState.dismissDirection
    val color by animateColorAsState(
        when (direction) {
            DismissDirection.StartToEnd -> Color(0xFFE53935)   // Merah untuk hapus
            DismissDirection.EndToStart -> Color(0xFF1976D2)   // Biru untuk tandai dibaca
            else -> Color.Transparent
        }, label = "swipe_bg_color"
    )

    // The icon stays at 75% until the drag passes the dismiss threshold and targetValue leaves
    // Default, then grows to full size.
    val scale by animateFloatAsState(
        targetValue = if (dismissState.targetValue == DismissValue.Default) 0.75f else 1f, label = "icon_scale"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .padding(horizontal = 20.dp),
        contentAlignment = when (direction) {
            // The content aligns to the side the drag uncovers: a right swipe reveals the start
            // edge, a left swipe the end edge.
            DismissDirection.StartToEnd -> Alignment.CenterStart
            DismissDirection.EndToStart -> Alignment.CenterEnd
            else -> Alignment.Center
        }
    ) {
        // The direction chooses the icon and label; with no direction nothing is drawn over the
        // transparent colour.
        when (direction) {
            DismissDirection.EndToStart -> {
                // Swipe KIRI -> Tandai dibaca
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.scale(scale)
                ) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Tandai Dibaca",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "Dibaca",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            DismissDirection.StartToEnd -> {
                // Swipe KANAN -> Hapus
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.scale(scale)
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "Hapus",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "Hapus",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            else -> {}
        }
    }
}

@Composable
fun TransactionItem(
    transaction: NotificationTrx,
    onClick: () -> Unit
) {
    // The click modifier comes before padding, so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .noRippleClickable(onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Title + Description
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
        ) {
            // A null title or message is shown as empty text, so the row keeps its layout.
            Text(
                text = transaction.title ?: "",
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Limited to two lines so long messages do not change the row height much.
            Text(
                text = transaction.message ?: "",
                color = Color.Gray,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A null date is passed to formatRelativeTime as an empty string.
            Text(
                text = formatRelativeTime(transaction.date ?: ""),
                color = Color.LightGray,
                fontSize = 12.sp
            )
        }

        // The dot shows only when isActive is exactly true; false or null hides it, and marking a
        // row read sets it false.
        if (transaction.isActive == true) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF1976D2))
                    .align(alignment = Alignment.Top)
            )
        }
    }
}
