/*
 * Stand-in for Kamel's image loading (KamelImage, asyncPainterResource, PainterFailure): Kamel 0.9.3
 * is built for Ktor 2 and fails on every load with this build's Ktor client 3.3.3, and no Kamel for
 * Ktor 3 is served here. The address is fetched with OkHttp off the main thread and decoded with
 * BitmapFactory; a resource is null while it loads, then the painter or the failure.
 */
package io.kamel.image

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class PainterFailure : Throwable()

private val client = OkHttpClient()

@Composable
fun asyncPainterResource(data: String): Result<Painter>? =
    produceState<Result<Painter>?>(null, data) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                val bytes = client.newCall(Request.Builder().url(data).build()).execute().use { it.body.bytes() }
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw PainterFailure()
                BitmapPainter(bitmap.asImageBitmap())
            }
        }
    }.value

@Composable
fun KamelImage(
    resource: Result<Painter>?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    onLoading: @Composable BoxScope.(Float) -> Unit = {},
    onFailure: @Composable BoxScope.(Throwable) -> Unit = {},
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        resource?.fold({ Image(it, contentDescription, Modifier.fillMaxSize(), contentScale = contentScale) }, { onFailure(it) })
            ?: onLoading(0f)
    }
}
