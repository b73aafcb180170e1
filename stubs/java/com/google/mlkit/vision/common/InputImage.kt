// Stand-in for ML Kit (com.google.mlkit:vision-common, not served here): an image handed to a
// detector. The stand-in detector has no face model and never looks at the pixels, so the
// image keeps none of them.
package com.google.mlkit.vision.common

import java.nio.ByteBuffer

class InputImage private constructor() {
    companion object {
        const val IMAGE_FORMAT_NV21 = 17

        @JvmStatic
        fun fromByteBuffer(byteBuffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): InputImage =
            InputImage()
    }
}
