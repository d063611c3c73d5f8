/*
 * A Voyager screen extending BaseScreen that only renders UnderDevelopmentContent, with no
 * arguments or state of its own.
 */
package app.signal.id.presentation.ui

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class UnderDevelopmentScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        UnderDevelopmentContent()
    }
}
