/*
 * Declares three font faces as lazily built properties on Res.font and adds them by name to a map
 * that the caller supplies.
 */
package signal.composeapp.generated.resources

import kotlin.collections.setOf
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Each font's path is this prefix plus "font/<name>.ttf"; bold, for example, resolves to MD +
 * "font/plusjakartasans_bold.ttf".
 */
private const val MD: String = "composeResources/signal.composeapp.generated.resources/"

@OptIn(ExperimentalResourceApi::class)
internal val Res.font.plusjakartasans_bold: FontResource by lazy {
      FontResource("font:plusjakartasans_bold", setOf(
        ResourceItem(setOf(),
    "${MD}font/plusjakartasans_bold.ttf", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val Res.font.plusjakartasans_medium: FontResource by lazy {
      FontResource("font:plusjakartasans_medium", setOf(
        ResourceItem(setOf(),
    "${MD}font/plusjakartasans_medium.ttf", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val Res.font.plusjakartasans_regular: FontResource by lazy {
      FontResource("font:plusjakartasans_regular", setOf(
        ResourceItem(setOf(),
    "${MD}font/plusjakartasans_regular.ttf", -1, -1),
      ))
    }

@OptIn(ExperimentalResourceApi::class)
internal val Res.font.uberMove: FontResource by lazy {
      FontResource("font:uberMove", setOf(
        ResourceItem(setOf(),
    "${MD}font/uberMove.ttf", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("plusjakartasans_bold", Res.font.plusjakartasans_bold)
  map.put("plusjakartasans_medium", Res.font.plusjakartasans_medium)
  map.put("plusjakartasans_regular", Res.font.plusjakartasans_regular)
  map.put("uberMove", Res.font.uberMove)
}
