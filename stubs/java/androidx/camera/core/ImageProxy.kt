// Stand-in for CameraX (androidx.camera:camera-core, not served here): one camera frame handed to
// an analyzer, as planes of pixel bytes.
package androidx.camera.core

import java.nio.ByteBuffer

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val planes: Array<PlaneProxy>
    val imageInfo: ImageInfo

    override fun close()

    interface PlaneProxy {
        val buffer: ByteBuffer
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}
