/*
 * Draws a bottom navigation bar with one item per ScreenTab and reports taps to the caller through
 * onSelected. BottomNavBar holds no state: the caller passes the selected tab, and an item counts
 * as selected when it equals that tab. Both the icon and the label are tinted with the same two
 * colours. NavigationBarPlatform wraps the Material NavigationBar and picks its window insets by
 * platform.
 */
package app.signal.id.presentation.component.bottomNavigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.signal.id.domain.model.ScreenTab
import app.signal.id.getPlatformStr

import org.jetbrains.compose.resources.painterResource

@Composable
fun BottomNavBar(
    items: List<ScreenTab>,
    selected: ScreenTab,
    onSelected: (ScreenTab) -> Unit,
) {

    // These three colours are shared by every item, so changing one restyles the whole bar.
    val selectedColor = Color(0xFF2196F3)
    val unselectedColor = Color.Gray
    val bgColor = Color.White

    Surface(
        color = bgColor,
        tonalElevation = 0.dp,
    ) {
        NavigationBarPlatform(bgColor) {
            items.forEach { item ->
                val isSelected = selected == item

                // The indicator is transparent, so the selected item shows no pill behind it and
                // is marked only by its colour.
                val customColors =
                    NavigationBarItemDefaults.colors(
                        selectedIconColor = selectedColor,
                        selectedTextColor = selectedColor,
                        indicatorColor = Color.Transparent,
                        unselectedIconColor = unselectedColor,
                        unselectedTextColor = unselectedColor,
                        disabledIconColor = unselectedColor,
                        disabledTextColor = unselectedColor,
                    )

                NavigationBarItem(
                    selected = isSelected,
                    onClick = { onSelected(item) },
                    icon = {
                        Icon(
                            painter = painterResource(resource = item.icon),
                            contentDescription = item.title,
                            tint = if (selected == item) selectedColor else unselectedColor,
                        )
                    },
                    label = {
                        Text(
                            text = item.title,
                            color = if (selected == item) selectedColor else unselectedColor,
                        )
                    },
                    alwaysShowLabel = true,
                    colors = customColors,
                )
            }
        }
    }
}

@Composable
fun NavigationBarPlatform(
    color: Color,
    content: @Composable RowScope.() -> Unit,
) {
    val platform = getPlatformStr()
    // Only the exact string "ios" zeroes the insets, so the bar adds no system bottom padding
    // there; any other value uses NavigationBar's default insets.
    if (platform == "ios") {
        NavigationBar(
            modifier = Modifier.background(color),
            containerColor = color,
            tonalElevation = 0.dp,
            windowInsets = WindowInsets(0, 0, 0, 0),
            content = content,
        )
    } else {
        NavigationBar(
            modifier = Modifier.background(color),
            containerColor = color,
            tonalElevation = 0.dp,
            content = content,
        )
    }
}
