/*
 * Voyager screen whose content is SplashContent, given the preference manager returned by
 * BaseScreen's getPreference.
 */
package app.signal.id.presentation.ui.splash

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class SplashScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        SplashContent(preference)
    }
}
