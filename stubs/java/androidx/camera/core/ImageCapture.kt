// Stand-in for CameraX (androidx.camera:camera-core, not served here): the still-capture use
// case. The app binds it but takes no picture through it, so its settings are not kept.
package androidx.camera.core

class ImageCapture private constructor() : UseCase() {

    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int): Builder = this

        fun setCaptureMode(captureMode: Int): Builder = this

        fun build(): ImageCapture = ImageCapture()
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
    }
}
