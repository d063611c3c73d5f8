/*
 * Renders the payment part of a transaction detail screen in Compose, picking one of three layouts
 * from the integer step and filling it from a TransactionDetail. Steps 1, 5 and 6 show a details
 * card with the purchase number, payment method and total, then a QR image card and a status
 * button. Step 3 drops the purchase number, adds a primary-coloured waiting button and sets the
 * cards in a plain Column. Step 4 swaps the QR card for a pay-now button. Displayed values are
 * read from taxConfirm on every recomposition, and user actions leave only through the three
 * callbacks.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.helper.idrString
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.theme.colorBlack
import app.signal.id.presentation.theme.colorLightGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorTextGreen
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down

// Payment section of the transaction detail, laid out according to the transaction step.
@Composable
fun paymentMethod(
    step: Int,
    taxConfirm : TransactionDetail,
    onLihatRincian : () -> Unit,
    onCheckStatus: () -> Unit,
    onBayarSekarang : () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val pageIcon = remember {
        mutableStateOf(null)
    }
    // Selects the layout from step. The values 1, 5 and 6 share one branch, and 3 and 4 each have
    // their own. This when is a statement with no else branch, so any other step, for example 0, 2
    // or 7, matches nothing and the composable emits no UI at all. A new step value therefore
    // needs its own branch here before anything appears for it.
    when (step){
        // Branch for steps 1, 5 and 6. One outer card wraps, in order, the payment details card,
        // the QR image card and the "Cek Status Pembayaran" button, so all three appear as a
        // single elevated block.
        1,5,6 -> {
            // The padding is applied before the background, so the 8dp margin stays outside the
            // white fill. containerColor sets the colour of the card surface itself.
            Card(
                modifier = Modifier.padding(8.dp).background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Stacks the details card, the QR card and the status button vertically inside the
                // outer card.
                Column {
                    // The inner details card is nested in the outer card with its own 4dp
                    // elevation, so it casts a second shadow on top of the outer one.
                    Card(
                        modifier = Modifier
                            .padding(8.dp)
                            .background(colorWhite),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = colorWhite),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        // Every detail row shares the 16dp inner padding set here. Each field is a
                        // grey 12sp caption, an 8dp gap, then a Row holding the bold value and a
                        // link or image on the right.
                        Column(modifier = Modifier.padding(16.dp)) {
                            // Header row: SpaceBetween on a full-width row pushes the title to the
                            // left edge and the arrow to the right edge.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "Detail Pembayaran",
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(500)
                                    )
                                )
                                // The arrow comes from the generated compose resources. Its
                                // contentDescription is null, so accessibility services treat it
                                // as decoration, and no click modifier is attached to it.
                                Icon(
                                    painter = painterResource(Res.drawable.ic_arrow_down),
                                    contentDescription = null
                                )
                            }
                            // A 1dp divider in lineColor separates the header from the rows. Its
                            // 8dp vertical padding adds to the 8dp spacer that follows, giving
                            // 16dp before the first caption.
                            LineView(
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = lineColor,
                                height = 1.dp
                            )
                            Spacer_8dp()
                            Text(
                                "Nomor Pembelian",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // transaction_code is nullable, and a null code is shown as "-"
                                // instead of an empty value.
                                val transactionCode = taxConfirm.transaction_code?: "-"
                                Text(
                                    transactionCode,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                Text(
                                    "Salin",
                                    modifier = Modifier.noRippleClickable({

                                    }),
                                    style = TextStyle(color = colorTextGreen, fontSize = 14.sp)
                                )
                            }
                            Spacer_8dp()
                            Text(
                                "Metode Pembayaran",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Safe-call chain: "-" is shown if payment_method is null, or if
                                // it exists but payment_name is null. For example, a detail with
                                // payment_method = null shows "-" here, and the logo beside it
                                // also receives "-".
                                val paymentName = taxConfirm.payment_method?.payment_name?: "-"
                                Text(
                                    paymentName,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                // Same fallback for the logo. A missing payment_img means the
                                // KamelImage is still composed and receives "-" as its resource
                                // string.
                                val payment_img = taxConfirm.payment_method?.payment_img?: "-"
                                // KamelImage loads the logo asynchronously and fits it inside a
                                // fixed 40dp box. Fit keeps the logo's proportions, so a wide logo
                                // is scaled down until it fits the box width.
                                KamelImage(
                                    resource = asyncPainterResource(payment_img), // URL gambar
                                    contentDescription = "Bank Image",
                                    modifier = Modifier.size(40.dp), // Ukuran gambar
                                    contentScale = ContentScale.Fit // Skala gambar
                                )
                            }
                            Spacer_8dp()
                            Text(
                                "Total Pembayaran",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // grand_total falls back to 0 when null, so idrString always
                                // receives a number. A detail with grand_total = null shows
                                // whatever idrString produces for 0.
                                val grandTotal = taxConfirm.grand_total?: 0
                                Text(
                                    idrString(grandTotal),
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                // Tapping "Lihat Rincian" only forwards to onLihatRincian; the
                                // caller decides what the breakdown shows. The same callback is
                                // wired in every branch.
                                Text(
                                    "Lihat Rincian",
                                    modifier = Modifier.noRippleClickable({
                                        onLihatRincian()
                                    }),
                                    style = TextStyle(color = colorTextGreen, fontSize = 14.sp)
                                )
                            }

                            // Leaves 16dp of space between the total row and the bottom of the
                            // details card.
                            Spacer_16dp()
                        }
                    }
                    // A 16dp gap between the details card and the QR card inside the outer Column.
                    Spacer_16dp()

                    // The 16dp padding is applied before fillMaxWidth, so the card spans the
                    // available width minus 16dp on each side. Its 16dp corners and 6dp shadow set
                    // it apart from the 8dp-cornered details card.
                    Card(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp), // Membulatkan sudut
                        colors = CardDefaults.cardColors(containerColor = Color.White), // Warna latar belakang
                        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp) // Bayangan lembut
                    ) {
                        // Centres the image above the full-width Download button. size(200.dp)
                        // comes before padding(8.dp), so the image content gets 200 − 2×8 = 184dp
                        // square. Crop fills that square and trims any part of the source whose
                        // aspect ratio does not match.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // QR Code
                            KamelImage(
                                resource = asyncPainterResource("https://storage.example/upload/barcode.png"),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(200.dp)
                                    .padding(8.dp)
                            )


                            // An 8dp gap between the image and the Download button.
                            Spacer(modifier = Modifier.height(8.dp))

                            // Tombol untuk mengunduh
                            Button(
                                onClick = {

                                },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorLightGrey.copy(alpha = 0.08f),
                                    contentColor = colorBlack
                                ),
                                contentPadding = PaddingValues(16.dp)
                            ) {
                                // maxLines = 1 keeps the label on one line in narrow widths. The
                                // separate fontWeight argument applies on top of the style, which
                                // sets only the size.
                                Text(
                                    text = "Download",
                                    maxLines = 1,
                                    style = TextStyle(fontSize = 14.sp),
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }

                    // The "Cek Status Pembayaran" button below sits directly in the outer card's
                    // Column, after the QR card. Its light grey container at 8% alpha makes it
                    // read as a secondary action against the white card.
                    Spacer_16dp()
                    //create button
                    Button(
                        onClick = {
                            onCheckStatus()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorLightGrey.copy(alpha = 0.08f),
                            contentColor = colorBlack
                        ),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        // Same single-line label pattern as the other buttons. The status check
                        // itself belongs entirely to the caller through onCheckStatus.
                        Text(
                            text = "Cek Status Pembayaran",
                            maxLines = 1,
                            style = TextStyle(fontSize = 14.sp),
                            fontWeight = FontWeight.Medium,
                        )
                    }

                }
            }
        }
        // Branch for step 3. There is no outer card, so the details card, the QR card and the
        // status button sit directly in a plain Column. The details keep the divider but start at
        // the payment method. A "Tunggu Pembayaran Diverifikasi" button is placed inside the
        // details card, below the total.
        3 -> {
            Column {
                // The details card uses the same margin, corners and elevation as the inner card
                // of the 1, 5, 6 branch, but here nothing wraps it.
                Card(
                    modifier = Modifier
                        .padding(8.dp)
                        .background(Color.White),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = colorWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    // The column fills the card width and carries the 16dp padding shared by every
                    // row below.
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Medium-weight 14sp title, matching the header of the other branches.
                            Text(
                                text = "Detail Pembayaran",
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(500)
                                )
                            )
                            // The same decorative arrow as in the other branches, with no click
                            // handling.
                            Icon(
                                painter = painterResource(Res.drawable.ic_arrow_down),
                                contentDescription = null
                            )
                        }
                        // The divider appears in this branch as in steps 1, 5 and 6; only step 4
                        // leaves it out.
                        LineView(
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = lineColor,
                            height = 1.dp
                        )
                        Spacer_8dp()
                        // This branch begins with the payment method. The purchase-number row
                        // shown for steps 1, 5 and 6 is not rendered here.
                        Text(
                            "Metode Pembayaran",
                            style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                        )
                        Spacer_8dp()
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Same null rule as before: a null payment_method or payment_name
                            // shows "-".
                            val paymentName = taxConfirm.payment_method?.payment_name?: "-"
                            Text(
                                paymentName,
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(600)
                                )
                            )
                            // The template "$paymentImage" yields the same String as paymentImage,
                            // so the "-" fallback reaches asyncPainterResource unchanged.
                            val paymentImage = taxConfirm.payment_method?.payment_img?: "-"
                            KamelImage(
                                resource = asyncPainterResource("$paymentImage"), // URL gambar
                                contentDescription = "Bank Image",
                                modifier = Modifier.size(40.dp), // Ukuran gambar
                                contentScale = ContentScale.Fit // Skala gambar
                            )
                        }
                        Spacer_8dp()
                        Text(
                            "Total Pembayaran",
                            style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                        )
                        Spacer_8dp()
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // As in the first branch, a null grand_total is formatted as 0 by
                            // idrString.
                            val grandTotal = taxConfirm.grand_total?: 0
                            Text(
                                idrString(grandTotal),
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(600)
                                )
                            )
                            // Opens the breakdown through the same onLihatRincian callback used by
                            // the other branches.
                            Text(
                                "Lihat Rincian",
                                modifier = Modifier.noRippleClickable({
                                    onLihatRincian()
                                }),
                                style = TextStyle(color = colorTextGreen, fontSize = 14.sp)
                            )
                        }
                        // A 16dp space after the total row, before the waiting button.
                        Spacer_16dp()
                        // This Column holds only an 8dp Spacer, so together with the spacer above
                        // it adds 24dp of space before the button.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        //create button
                        Button(
                            onClick = {

                            },
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorPrimary, // Warna background tombol
                                contentColor = colorWhite    // Warna teks tombol
                            ),
                            contentPadding = PaddingValues(16.dp) // Padding internal tombol
                        ) {
                            // The "Tunggu Pembayaran Diverifikasi" button uses colorPrimary with
                            // white text. Unlike the other buttons, it gets 16dp of outer padding
                            // from its modifier on top of its 16dp content padding.
                            Text(
                                text = "Tunggu Pembayaran Diverifikasi",
                                maxLines = 1,
                                style = TextStyle(fontSize = 14.sp),
                                fontWeight = FontWeight.Medium,
                            )
                        }
                        // An 8dp bottom margin inside the details card, below the waiting button.
                        Spacer_8dp()
                    }
                }
                // A 16dp gap between the details card and the QR card in the plain Column.
                Spacer_16dp()
                // The same QR card as in the 1, 5, 6 branch, with the same 16dp padding, 16dp
                // corners and 6dp shadow. Here it sits in the plain Column rather than inside an
                // outer card.
                Card(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp), // Membulatkan sudut
                    colors = CardDefaults.cardColors(containerColor = Color.White), // Warna latar belakang
                    elevation = CardDefaults.cardElevation(defaultElevation = 6.dp) // Bayangan lembut
                ) {
                    // Centres the 200dp image, which leaves 184dp after its inner 8dp padding,
                    // above the full-width Download button.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // QR Code
                        KamelImage(
                            resource = asyncPainterResource("https://storage.example/upload/barcode.png"), // URL gambar
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(200.dp)
                                .padding(8.dp)
                        )

                        // An 8dp gap between the image and the Download button, as in the first
                        // branch.
                        Spacer(modifier = Modifier.height(8.dp))

                        // Tombol untuk mengunduh
                        Button(
                            onClick = {

                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorLightGrey.copy(alpha = 0.08f),
                                contentColor = colorBlack
                            ),
                            contentPadding = PaddingValues(16.dp)
                        ) {
                            // Single-line medium-weight label, identical to the first branch's
                            // Download button.
                            Text(
                                text = "Download",
                                maxLines = 1,
                                style = TextStyle(fontSize = 14.sp),
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }

                // The status button below uses the same onCheckStatus callback, so the caller
                // receives the same call whether step is 1, 3, 4, 5 or 6.
                Spacer_16dp()
                //create button
                Button(
                    onClick = {
                        onCheckStatus()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorLightGrey.copy(alpha = 0.08f),
                        contentColor = colorBlack
                    ),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    // Label of the status button, styled like the other secondary buttons.
                    Text(
                        text = "Cek Status Pembayaran",
                        maxLines = 1,
                        style = TextStyle(fontSize = 14.sp),
                        fontWeight = FontWeight.Medium,
                    )
                }

            }
        }
        // Branch for step 4. It uses the outer and inner cards of steps 1, 5 and 6 but has no
        // divider, no purchase number and no QR card. In their place, a "Bayar Sekarang" button
        // inside the details card calls onBayarSekarang. This is the only branch that invokes that
        // callback.
        4 -> {
            Card(
                modifier = Modifier.padding(8.dp).background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {

                // Stacks the details card and the status button inside the outer card.
                Column {
                    // The inner details card has its own 4dp elevation on top of the outer card,
                    // as in the first branch.
                    Card(
                        modifier = Modifier
                            .padding(8.dp)
                            .background(colorWhite),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = colorWhite),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        // The 16dp padding here applies to every row and to the pay button inside
                        // this card.
                        Column(modifier = Modifier.padding(16.dp)) {
                            // The header row puts the title at the left and the arrow at the
                            // right.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The same "Detail Pembayaran" title used in every branch.
                                Text(
                                    text = "Detail Pembayaran",
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(500)
                                    )
                                )
                                // A decorative arrow with a null contentDescription and no click
                                // handling.
                                Icon(
                                    painter = painterResource(Res.drawable.ic_arrow_down),
                                    contentDescription = null
                                )
                            }
                            // With no LineView in this branch, the header is followed directly by
                            // this 8dp spacer. Step 4's rows therefore sit 16dp closer to the
                            // title than in the other branches.
                            Spacer_8dp()
                            Text(
                                "Metode Pembayaran",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // "-" stands in for a missing payment_method or payment_name.
                                val paymentName = taxConfirm.payment_method?.payment_name?: "-"
                                Text(
                                    paymentName,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                // A missing logo string is replaced by "-" and passed to the
                                // loader through the template below.
                                val paymentImage = taxConfirm.payment_method?.payment_img?: "-"
                                KamelImage(
                                    resource = asyncPainterResource("$paymentImage"), // URL gambar
                                    contentDescription = "Bank Image",
                                    modifier = Modifier.size(40.dp), // Ukuran gambar
                                    contentScale = ContentScale.Fit // Skala gambar
                                )
                            }
                            Spacer_8dp()
                            Text(
                                "Total Pembayaran",
                                style = TextStyle(color = colorTextDarkGray, fontSize = 12.sp)
                            )
                            Spacer_8dp()
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A null grand_total is shown as idrString(0).
                                val grandTotal = taxConfirm.grand_total?: 0
                                Text(
                                    idrString(grandTotal),
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(600)
                                    )
                                )
                                // "Lihat Rincian" forwards to onLihatRincian, the same callback as
                                // in the other branches.
                                Text(
                                    "Lihat Rincian",
                                    modifier = Modifier.noRippleClickable({
                                        onLihatRincian()
                                    }),
                                    style = TextStyle(color = colorTextGreen, fontSize = 14.sp)
                                )
                            }
                            // A 16dp space between the total row and the pay button.
                            Spacer_16dp()
                            //create button
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // The 8dp spacer plus the 16dp spacer above give 24dp between the
                                // total and the pay button, the same gap as before step 3's
                                // waiting button.
                                Spacer(modifier = Modifier.height(8.dp))

                                // The pay button fills the details card width inside its 16dp
                                // padding. onBayarSekarang is invoked on every tap, with no guard
                                // against repeated taps here.
                                Button(
                                    onClick = {
                                              onBayarSekarang()
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = colorLightGrey.copy(alpha = 0.08f),
                                        contentColor = colorBlack
                                    ),
                                    contentPadding = PaddingValues(16.dp)
                                ) {
                                    // "Bayar Sekarang" label, kept to one line like the other
                                    // buttons.
                                    Text(
                                        text = "Bayar Sekarang",
                                        maxLines = 1,
                                        style = TextStyle(fontSize = 14.sp),
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                            // An 8dp bottom margin inside the details card, below the pay button.
                            Spacer_8dp()
                        }
                    }

                    // A 16dp gap between the details card and the status button, which sits in the
                    // outer card's Column as in the first branch.
                    Spacer_16dp()
                    //create button
                    Button(
                        onClick = {
                            onCheckStatus()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorLightGrey.copy(alpha = 0.08f),
                            contentColor = colorBlack
                        ),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        // The status label and its callback match the other branches, so only the
                        // pay button above distinguishes step 4.
                        Text(
                            text = "Cek Status Pembayaran",
                            maxLines = 1,
                            style = TextStyle(fontSize = 14.sp),
                            fontWeight = FontWeight.Medium,
                        )
                    }

                }
            }
        }
    }




}
