// Stand-in for CameraX (androidx.camera:camera-core, not served here): the still-capture use
// case. The app binds it but takes no picture through it.
package androidx.camera.core

class ImageCapture private constructor(private val targetAspectRatio: Int, private val captureMode: Int) : UseCase() {

    class Builder {
        private var targetAspectRatio = AspectRatio.RATIO_16_9
        private var captureMode = CAPTURE_MODE_MAXIMIZE_QUALITY

        fun setTargetAspectRatio(aspectRatio: Int): Builder {
            targetAspectRatio = aspectRatio
            return this
        }

        fun setCaptureMode(captureMode: Int): Builder {
            this.captureMode = captureMode
            return this
        }

        fun build(): ImageCapture = ImageCapture(targetAspectRatio, captureMode)
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
    }
}
