/*
 * A screen that renders ResultTransaksiPajakContent for the TransactionDetail it was built with.
 */
package app.signal.id.presentation.ui.pajak.last

import androidx.compose.runtime.Composable
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.signal.id.helper.idrString
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

class ResultTransaksiPajakScreen(val taxConfirm: TransactionDetail) : Screen {
    @Composable
    override fun Content() {
        ResultTransaksiPajakContent(taxConfirm)
    }
}

/**
 * The result of a tax transaction: code, plate, owner, bill code and total as the detail gives
 * them, "-" where missing.
 */
@Composable
fun ResultTransaksiPajakContent(taxConfirm: TransactionDetail) {
    val navigator = LocalNavigator.currentOrThrow
    Column(modifier = Modifier.fillMaxSize().background(Color.White).platformSystemBarsPadding()) {
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            showEndIcon = false,
            textCenter = "Hasil Transaksi",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(
                "Kode Transaksi" to (taxConfirm.transaction_code ?: taxConfirm.tax_code ?: "-"),
                "NRKB/Plat Nomor" to (taxConfirm.nrkb_no ?: "-"),
                "Atas Nama" to (taxConfirm.owner_name ?: "-"),
                "Kode Bayar" to (taxConfirm.bill_code ?: "-"),
                "Total Pembayaran" to idrString(taxConfirm.grand_total ?: 0)
            ).forEach { (label, value) ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(label, color = colorDarkGrey)
                    Text(value, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
