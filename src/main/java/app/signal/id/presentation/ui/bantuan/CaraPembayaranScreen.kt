/*
 * Voyager screen that extends BaseScreen and keeps no state of its own.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.payment.PaymentMethodBantuan
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.shared.platformSystemBarsPadding
import app.signal.id.showToast
import be.digitalia.compose.htmlconverter.HtmlConverter
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down
import signal.composeapp.generated.resources.ic_back_chevron_left

/**
 * Cara Pembayaran Screen
 */
class CaraPembayaranScreen : BaseScreen(), Screen {

    /**
     * Voyager calls this to draw the screen; all drawing goes to CaraPembayaranContent.
     */
    @Composable
    override fun Content() {
        CaraPembayaranContent()
    }
}

/*
 * Shows a help screen listing payment methods, each as a card that expands to show its payment
 * instructions. On first composition the screen asks the view model to fetch the methods, then
 * reacts to two observed values, the method list and a loading state. It shows a spinner, an empty
 * message or a lazy list, in that order of precedence. Which cards are open is held here as one
 * boolean state per list index, so each card only reports taps upward. A card converts its HTML
 * instructions to styled text only while it is expanded.
 */
@Composable
fun CaraPembayaranContent(viewModel: BantuanViewModel = koinViewModel()) {
    // Reading these State objects during composition makes the screen recompose whenever the view
    // model emits a new list or loading state.
    val paymentMethod = viewModel.paymentMethod.collectAsState()
    val loadingState = viewModel.loadingState.collectAsState()

    // Keyed on the list itself, so every new list rebuilds the flags from each item's detailShown
    // and drops earlier taps. The result is index-aligned with the list, and a null list gives an
    // empty list.
    val expandedStates = rememberSaveable(paymentMethod.value) {
        paymentMethod.value?.map { mutableStateOf(it.detailShown) } ?: emptyList()
    }

    // currentOrThrow throws if this content is composed without a Voyager navigator above it.
    val navigator = LocalNavigator.currentOrThrow


    // Re-runs each time the loading state changes. An ERROR state shows its message as a toast,
    // and nothing is shown when that message is null.
    LaunchedEffect(loadingState.value) {
        if (loadingState.value is LoadingState.ERROR) {
            (loadingState.value as? LoadingState.ERROR)?.errorMessage?.let(::showToast)
        }
    }


    // The Unit key makes the fetch run once each time this content enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchPaymentMethod()
    }

    Column(
        modifier = Modifier.fillMaxSize().platformSystemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            showEndIcon = false,
            textCenter = "Cara Pembayaran",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
            },
            onEndClick = {}
        )


        // Loading is checked before data, so a fetch in progress hides any list already held
        // behind the spinner.
        if (loadingState.value is LoadingState.LOADING) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (paymentMethod.value.isNullOrEmpty()) {
            Text(
                text = "Data tidak tersedia.",
                modifier = Modifier.padding(16.dp),
                color = Color.Gray
            )
        } else {

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The !! holds because the branch above handled null and empty lists. Items are
                // keyed by payment_id, or by index when it is null. expandedStates[index] relies
                // on both lists coming from the same value; tapping item 2 flips expandedStates[2]
                // from false to true and recomposes that card open.
                itemsIndexed(paymentMethod.value!!, key = { index, item -> item.payment_id ?: index }) { index, paymentWithStep ->
                    PaymentMethodItem(
                        paymentMethod = paymentWithStep,
                        expanded = expandedStates[index].value,
                        onClick = {
                            expandedStates[index].value = !expandedStates[index].value
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun PaymentMethodItem(
    paymentMethod: PaymentMethodBantuan,
    expanded: Boolean,
    onClick: () -> Unit
) {
    val orientation = remember { mutableStateOf(1) }

    // Recomputed only when the info text or the expanded flag changes, and it stays null while
    // collapsed, so HTML is parsed only for open cards. Real CRLF pairs and literal
    // backslash-r-backslash-n text are both removed first, so "<b>A</b>\r\n<p>B</p>" becomes
    // "<b>A</b><p>B</p>".
    val annotatedText = remember(paymentMethod.payment_info, expanded) {
        if (expanded && !paymentMethod.payment_info.isNullOrEmpty()) {
            HtmlConverter.htmlToAnnotatedString(
                html = paymentMethod.payment_info!!.replace("\r\n", "").replace("\\r\\n", "")
            )
        } else {
            null
        }
    }

    // The whole card is the tap target, and it passes the tap to the caller, which owns the
    // expanded state.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onClick() },
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // animateContentSize comes before padding, so the height change on expand and collapse
        // animates smoothly, padding included.
        Column(
            modifier = Modifier
                .animateContentSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Card(
                    modifier = Modifier.size(70.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Loads the image asynchronously, shows a spinner while loading and leaves
                        // the box empty on failure.
                        KamelImage(
                            resource = asyncPainterResource(paymentMethod.payment_img ?: ""),
                            contentDescription = "Bank Image",
                            modifier = Modifier.size(30.dp).clip(RoundedCornerShape(4.dp)),
                            contentScale = ContentScale.Fit,
                            onLoading = { CircularProgressIndicator() },
                            onFailure = { }
                        )
                    }
                }
                Spacer(Modifier.width(16.dp))
                // weight(1f) gives the name all width left over, which pushes the arrow icon to
                // the row's end edge.
                Text(
                    text = paymentMethod.payment_name ?: "",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF004AAD),
                    fontWeight = FontWeight.Bold
                )
                // Only the accessibility description follows the expanded flag; it reads Collapse
                // when open and Expand when closed.
                Icon(
                    painter = painterResource(Res.drawable.ic_arrow_down),
                    contentDescription = if (expanded) "Collapse" else "Expand",
                    tint = Color(0xFF004AAD)
                )
            }

            // An expanded card whose info is null or empty has no text to show, so it displays
            // only its header row.
            if (expanded && annotatedText != null) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Add a subtle divider between the header and the expanded content
                    Divider(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp), color = Color.LightGray)

                    // Caps the instructions at 250dp and scrolls them inside the box, so one long
                    // entry cannot make its card fill the list.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 250.dp)
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = annotatedText,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
                        )
                    }
                }
            }
        }
    }
}
