/*
 * Stand-in for cameraK's CameraController.takePicture, which the served camerak-android 1.2 lacks
 * (the camera is a device): a capture hands back a placeholder picture, a light card-shaped frame
 * on grey, as JPEG bytes.
 */
package com.kashif.cameraK.controller

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.kashif.cameraK.result.ImageCaptureResult
import java.io.ByteArrayOutputStream

suspend fun CameraController.takePicture(): ImageCaptureResult = try {
    val bitmap = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(0xFF808080.toInt())
    canvas.drawRect(96f, 448f, 864f, 832f, Paint().apply { color = 0xFFDDE6F0.toInt() })
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    ImageCaptureResult.Success(out.toByteArray())
} catch (e: Exception) {
    ImageCaptureResult.Error(e)
}
