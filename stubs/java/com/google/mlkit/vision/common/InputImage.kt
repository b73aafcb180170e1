// Stand-in for ML Kit (com.google.mlkit:vision-common, not served here): an image handed to a
// detector.
package com.google.mlkit.vision.common

import java.nio.ByteBuffer

class InputImage private constructor(
    private val byteBuffer: ByteBuffer,
    private val width: Int,
    private val height: Int,
    private val rotationDegrees: Int,
    private val format: Int
) {
    companion object {
        const val IMAGE_FORMAT_NV21 = 17

        @JvmStatic
        fun fromByteBuffer(byteBuffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): InputImage =
            InputImage(byteBuffer, width, height, rotationDegrees, format)
    }
}
