/*
 * Stand-in for cameraK's CameraPreview, which the served camerak-android 1.2 lacks (the camera is a
 * device): it builds a controller from the caller's configuration, hands it over once, and draws a
 * plain grey area where the live preview would be.
 */
package com.kashif.cameraK.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.kashif.cameraK.builder.AndroidCameraControllerBuilder
import com.kashif.cameraK.builder.CameraControllerBuilder
import com.kashif.cameraK.controller.CameraController

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    cameraConfiguration: CameraControllerBuilder.() -> Unit = {},
    onCameraControllerReady: (CameraController) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val controller = remember {
        AndroidCameraControllerBuilder(context, lifecycleOwner).apply(cameraConfiguration).build()
    }
    LaunchedEffect(controller) { onCameraControllerReady(controller) }
    Box(modifier.background(Color.DarkGray))
}
