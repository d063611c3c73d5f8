// Stand-in for the device camera with face detection (a device part): it binds the CameraX
// preview when a camera provider is at hand; while the analyzer is on, every frame shows one found
// face (eyes closed, smiling, held in the box), and a photo is a placeholder picture in a cache file.
package com.telrerix.app.presentation.signup.camerax

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.face.Face
import java.io.File

class CameraManager(
    private val context: Context,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val graphicOverlay: GraphicOverlay
) {
    var withAnalyzer = false
    var faceValidationListener: FaceValidationListener? = null
    private var provider: ProcessCameraProvider? = null
    private val imageCapture = ImageCapture.Builder().build()
    private val frames = Handler(Looper.getMainLooper())
    private val frame = object : Runnable {
        override fun run() {
            faceValidationListener?.onFaceInBoundingBox(Face(0.1f, 0.1f, 0.9f), true)
            frames.postDelayed(this, 200)
        }
    }

    interface FaceValidationListener {
        fun onFaceNotFound()
        fun onFaceInBoundingBox(face: Face, stopTimer: Boolean)
        fun onImageSaved(file: File)
    }

    fun startCamera() {
        try {
            val future = ProcessCameraProvider.getInstance(context)
            future.addListener({
                try {
                    val cameraProvider = future.get()
                    provider = cameraProvider
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        lifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture
                    )
                } catch (e: Exception) {
                    // No camera on this device.
                }
                if (withAnalyzer) frames.postDelayed(frame, 200)
            }, ContextCompat.getMainExecutor(context))
        } catch (e: Exception) {
            if (withAnalyzer) frames.postDelayed(frame, 200)
        }
    }

    fun stopCamera() {
        frames.removeCallbacks(frame)
        provider?.unbindAll()
    }

    fun takePhoto() {
        val file = File(context.cacheDir, "liveness_${System.currentTimeMillis()}.jpg")
        val picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(70, 130, 180)) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ContextCompat.getMainExecutor(context).execute { faceValidationListener?.onImageSaved(file) }
    }
}
