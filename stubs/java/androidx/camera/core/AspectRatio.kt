// Stand-in for CameraX (androidx.camera:camera-core, not served here): target aspect ratios.
package androidx.camera.core

object AspectRatio {
    const val RATIO_16_9 = 1
}
