/*
 * A Voyager screen whose whole content is TentangAplikasiContent, on top of what BaseScreen
 * provides.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

class TentangAplikasiScreen: BaseScreen(), Screen {
    @Composable
    override fun Content() {
        TentangAplikasiContent()
    }
}
