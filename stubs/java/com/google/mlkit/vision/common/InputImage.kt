// Stand-in for ML Kit (com.google.mlkit:vision-common, not served here): an image handed to a
// detector. The stand-in detector has no face model and never looks at the pixels, so the
// image keeps none of them.
package com.google.mlkit.vision.common

import android.media.Image

class InputImage private constructor() {
    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage = InputImage()
    }
}
