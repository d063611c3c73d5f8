/*
 * Wraps LainnyaContent as a Voyager Screen, so the navigator can push and display it.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.theme.gradientBackgroundButton
import cafe.adriel.voyager.core.screen.Screen

class LainnyaScreen : Screen {
    @Composable
    override fun Content() {
        LainnyaContent()
    }
}

/*
 * Builds a scrollable, static grid of labelled service tiles under a fixed title header. The
 * single composable stacks three parts inside one vertically scrolling column: the header, then
 * three rows of tiles. Every tile is the same pairing of a gradient-backed card over a short black
 * label, and the rows differ only in how many tiles they hold (four, four, then two) and in how
 * they position them horizontally. The layout takes no parameters and holds no state, so
 * recomposition always yields the same tree.
 */
/**
 * Takes no input and reads no state, so it recomposes only when a caller forces it; all labels and
 * sizes are literals.
 */
@Composable
fun LainnyaContent(){
    // The vertical scroll lets the three rows plus the header extend past the screen height.
    // rememberScrollState keeps the scroll offset across recompositions but not across leaving the
    // composition.
    Column(
        modifier = Modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
    ){
        // The header shows only the title: both buttons are turned off, both icon sources are null
        // and both click callbacks are empty lambdas. The white background is applied before the
        // padding, so the white fill covers the padded area, 5dp at each side and 16dp above and
        // below.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(horizontal = 5.dp, vertical = 16.dp),
            showStartIcon = false,
            showEndIcon = false,
            textCenter = "Transaksi",
            startIcon = null,
            endIcon = null,
            onStartClick = {},
            onEndClick = {},

            )
        // Four 65dp tiles with three 20dp gaps take 4 × 65 + 3 × 20 = 320dp. With 16dp padding on
        // each side the row needs 352dp, and spacedBy with CenterHorizontally centres any extra
        // width around the group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 65dp width is what lets the 320dp sum hold, and it also bounds the label
            // below. A label wider than 65dp wraps onto more lines.
            Column(modifier  = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // background comes before padding in the chain, so the gradient fills the 4dp
                // margin around the card as well as the area under it. The content lambda is
                // empty, so the card's measured size comes only from that padding: 4dp on each
                // side gives an 8dp square. The same rounded shape is passed to the background and
                // to the card, so their corners line up.
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                // Black 12sp with no line limit: the text wraps within the 65dp column and is
                // centred by the column's horizontal alignment.
                Text(text = "Tagihan",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,

                    ))
            }
            // Same tile pattern as the first: a 65dp column, a gradient card and a 12sp label.
            // Only the label text differs.
            Column(modifier  = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                // This label follows the same style and wrapping rule as the first tile's label.
                Text(text = "Asuransi",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }
            // Third tile of the first row, built the same way as the first two.
            Column(modifier = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                // This label follows the same style and wrapping rule as the first tile's label.
                Text(text = "Leasing",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }
            // The last tile of the first row. It keeps the same 65dp width, so the 320dp total for
            // the row stays correct.
            Column(modifier = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                // This label follows the same style and wrapping rule as the first tile's label.
                Text(text = "Layanan A",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }
        }
        // padding(16.dp) applies 16dp on all four sides, which matches the first row's separate
        // horizontal and vertical values. With the same four-tile count and centred spacing, this
        // row's tiles sit directly under the first row's at any screen width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // First tile of the second row. It is built like the first row's tiles, so the two
            // rows keep the same column positions.
            Column(modifier  = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                // This label follows the same style and wrapping rule as the first tile's label.
                Text(text = "Layanan B",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }
            // Second tile of the second row, built the same way.
            Column(modifier = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                Text(text = "Layanan C",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }
            // Third tile of the second row, built the same way.
            Column(modifier = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                Text(text = "Layanan D",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }
            // Last tile of the second row. Together the row takes the same 320dp as the first row.
            Column(modifier = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                Text(text = "Layanan E",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }

        }
        // Unlike the rows above, spacedBy here has no alignment, so the two tiles pack from the
        // start edge after a fixed 36dp inset, taking 2 × 65 + 20 = 150dp. The centred rows start
        // their first tile at 16 + (W − 32 − 320) / 2 = (W − 320) / 2, where W is the screen
        // width. For example, at W = 392dp that is 36dp, so these tiles line up with the columns
        // above only at that width. On other widths they shift left or right relative to the
        // columns above.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, top = 16.dp, bottom = 16.dp, end = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // First of the two tiles in the start-aligned row. It has the same 65dp width and card
            // layout as the tiles above.
            Column(modifier  = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                // This label follows the same style and wrapping rule as the first tile's label.
                Text(text = "Layanan F",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }
            // Second and final tile. It sits 20dp after the first, at 36 + 65 + 20 = 121dp from
            // the start edge.
            Column(modifier  = Modifier.width(65.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Card(
                    modifier = Modifier
                        .background(
                            brush = gradientBackgroundButton,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp
                    )
                ) {
                }
                // This is the last label in the column. The vertical scroll ends below this row
                // plus its 16dp bottom padding.
                Text(text = "Layanan G",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,


                        ))
            }

        }

    }
}
