// Stand-in for ML Kit's face (face-detection is not served): the detected box and the eye and smile
// probabilities the liveness steps read.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(
    val boundingBox: Rect,
    val leftEyeOpenProbability: Float? = null,
    val rightEyeOpenProbability: Float? = null,
    val smilingProbability: Float? = null
)
