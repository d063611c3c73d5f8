// Stand-in for the device camera with face detection (a device part): it binds the CameraX
// preview when a camera provider is at hand and takes photos to a cache file; no face detector is
// available, so the listener hears onFaceNotFound while the analyzer is on.
package com.telrerix.app.presentation.signup.camerax

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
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
                if (withAnalyzer) faceValidationListener?.onFaceNotFound()
            }, ContextCompat.getMainExecutor(context))
        } catch (e: Exception) {
            if (withAnalyzer) faceValidationListener?.onFaceNotFound()
        }
    }

    fun stopCamera() {
        provider?.unbindAll()
    }

    fun takePhoto() {
        val file = File(context.cacheDir, "liveness_${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    faceValidationListener?.onImageSaved(file)
                }

                override fun onError(exception: ImageCaptureException) {
                }
            })
    }
}
