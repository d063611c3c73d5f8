/*
 * Voyager screen that draws the chat view by handing its whole body to ChatContent.
 */
package app.signal.id.presentation.ui.chat

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.presentation.component.HeaderView
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

class ChatScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        ChatContent()
    }
}

/*
 * Renders a chat screen with a header and back button, a scrolling list of message bubbles, and an
 * input row that appends typed text as outgoing messages. ChatContent owns the message list and
 * the draft text as remembered Compose state. Sending a message changes the list, which recomposes
 * the LazyColumn. ChatBubble draws each entry, aligning and coloring it by its isOutgoing flag.
 */
@Composable
fun ChatContent() {
    // A snapshot state list seeded with two messages, so adding to it recomposes the list.
    // remember keeps it across recompositions, but it starts over from the seed whenever
    // ChatContent leaves and re-enters the composition.
    val messages = remember {
        mutableStateListOf(
            Message("Halo, selamat datang di Customer Service SIGNAL. Perkenalkan saya Samanta (Samsat Sahabat Kita). Silakan mengisi data dibawah ini untuk melanjutkan percakapan.", false),
            Message("12345968700202857", true),
        )
    }
    // Holds the draft text shown in the field. It is cleared only after a successful send.
    val textState = remember { mutableStateOf("") }

    // currentOrThrow throws if no Voyager navigator is provided above this composable, so the
    // screen must be shown inside a Navigator.
    val navigator = LocalNavigator.currentOrThrow

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFFDFEFF), Color(0xFFF3F7FF)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back icon pops the current screen off the navigator, returning to whatever screen
        // pushed this one.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Live Chat",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() }) {}

        // weight(1f) gives the list all the height left after the header and input row, which
        // keeps the input row pinned at the bottom.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp)
        ) {
            // Each key is the message's position in the list. Messages are only appended, so a
            // position always names the same message, even when two messages have the same text.
            itemsIndexed(messages, key = { index, _ -> index }) { _, msg ->
                ChatBubble(message = msg)
                // A spacer follows every bubble, including the last, giving 8dp gaps between
                // messages.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the field fill the row width left over after the send button.
            TextField(
                value = textState.value,
                onValueChange = { textState.value = it },
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp),
                placeholder = { Text("Tulis pesanmu...") },
                shape = RoundedCornerShape(50),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFF4F4F4),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
            // Drafts that are empty or only whitespace are ignored, so tapping send with nothing
            // typed changes nothing.
            IconButton(
                onClick = {
                    if (textState.value.isNotBlank()) {
                        // Sent messages are always outgoing and are appended at the end of the
                        // list.
                        messages.add(Message(textState.value, true))
                        textState.value = ""
                    }
                },
                content = { Icon(Icons.Filled.ArrowUpward, contentDescription = "send") }
            )
        }
    }
}

@Composable
fun ChatBubble(message: Message) {
    // The row is full width so horizontalArrangement can push outgoing bubbles to the right edge
    // and incoming ones to the left.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (message.isOutgoing) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The background comes before the padding, so the color covers the padded area. widthIn
        // comes after the padding, so it caps only the inner content: the widest bubble is 280 + 2
        // × 12 = 304dp, and longer text wraps.
        Box(
            modifier = Modifier
                .background(
                    color = if (message.isOutgoing) Color(0xFFDEEAFF) else Color(0xFFF1F1F1),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(12.dp)
                .widthIn(max = 280.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = message.text,
                color = Color.Black,
                fontSize = 14.sp
            )
        }
    }
}
