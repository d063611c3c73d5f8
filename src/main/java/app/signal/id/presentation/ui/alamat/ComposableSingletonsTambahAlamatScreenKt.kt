/*
 * Holds fixed composable lambdas that draw the Text labels and an error line used by
 * TambahAlamatContent's fields, kept as object fields so each is built once and then reused.
 */
package app.signal.id.presentation.ui.alamat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTambahAlamatScreenKt {

  val namaPenerimaLambda: @Composable () -> Unit = {
    Text(text = "Nama Penerima")
  }

  val nomorTeleponLambda: @Composable () -> Unit = {
    Text(text = "Nomor Telepon")
  }

  /**
   * Its receiver is AnimatedVisibilityScope, so it can only be used as AnimatedVisibility content;
   * its style and color come from the current MaterialTheme.
   */
  val nomorTeleponErrorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
      text = "Nomor telepon tidak valid",
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.error
    )
  }

  val masukkanAlamatLambda: @Composable () -> Unit = {
    Text(text = "Masukkan Alamat Lengkap")
  }

  val labelAlamatLambda: @Composable () -> Unit = {
    Text(text = "Label Alamat")
  }
}
