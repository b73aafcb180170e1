// Stand-in for CameraX (androidx.camera:camera-core, not served here): one camera frame handed to
// an analyzer, with the media image that holds its pixels.
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo

    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}
