/*
 * Stand-in for cameraK's image-saver plugin (not served by Maven Central; the camera is a device):
 * it saves a captured picture's bytes into the app's own pictures folder and returns the path.
 */
package com.kashif.imagesaverplugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.AppContextHolder
import com.kashif.cameraK.builder.CameraControllerBuilder
import com.kashif.cameraK.enums.Directory
import java.io.File

data class ImageSaverConfig(
    val isAutoSave: Boolean = false,
    val prefixName: String = "IMG",
    val directory: Directory = Directory.PICTURES,
    val customFolderName: String? = null
)

class ImageSaverPlugin(val config: ImageSaverConfig) {
    suspend fun saveImage(byteArray: ByteArray, imageName: String? = null): String? = try {
        val base = AppContextHolder.context.getExternalFilesDir(config.directory.name) ?: AppContextHolder.context.filesDir
        val folder = File(base, config.customFolderName ?: "").apply { mkdirs() }
        val file = File(folder, "${config.prefixName}_${imageName ?: System.currentTimeMillis()}.jpg")
        file.writeBytes(byteArray)
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}

@Composable
fun rememberImageSaverPlugin(config: ImageSaverConfig): ImageSaverPlugin = remember(config) { ImageSaverPlugin(config) }

/** The served builder has no plugin slot; the plugin is used directly by the caller. */
fun CameraControllerBuilder.addPlugin(plugin: ImageSaverPlugin): CameraControllerBuilder = this
