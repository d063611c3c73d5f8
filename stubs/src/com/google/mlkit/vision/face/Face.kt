// Stand-in for ML Kit's face (face-detection is not served): the eye and smile
// probabilities the liveness steps read.
package com.google.mlkit.vision.face

class Face(
    val leftEyeOpenProbability: Float? = null,
    val rightEyeOpenProbability: Float? = null,
    val smilingProbability: Float? = null
)
