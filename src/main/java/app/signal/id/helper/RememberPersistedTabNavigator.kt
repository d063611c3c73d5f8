/*
 * Holds tab navigation state for a Compose screen, saving only the tab id and rebuilding the tab
 * object from it.
 */
package app.signal.id.helper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.signal.id.domain.model.ScreenTab

/**
 * Keeps the selected tab id saveable across recreation and returns the
 * active tab together with a callback that switches to another tab.
 */
@Composable
fun rememberPersistedTabNavigator(
    root: ScreenTab = ScreenTab.Home,
): Pair<ScreenTab, (ScreenTab) -> Unit> {
    val tabIdState = rememberSaveable { mutableStateOf(root.id) }

    // Keyed on the saved id, so ScreenTab.fromId runs again only when the selection changes.
    val activeTab =
        remember(tabIdState.value) {
            ScreenTab.fromId(tabIdState.value)
        }

    // Keyed on the state holder, so the same lambda instance is reused across recompositions.
    val onTabChange =
        remember(tabIdState) {
            { newTab: ScreenTab -> tabIdState.value = newTab.id }
        }

    return activeTab to onTabChange
}
