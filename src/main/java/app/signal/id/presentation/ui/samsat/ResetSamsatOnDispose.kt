/*
 * Clears the view model's Samsat info through resetInfoSamsat when the DisposableEffect that
 * returns this object leaves composition.
 */
package app.signal.id.presentation.ui.samsat

import androidx.compose.runtime.DisposableEffectResult

import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel

class ResetSamsatOnDispose(
    private val viewModel: BantuanViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.resetInfoSamsat()
    }
}
