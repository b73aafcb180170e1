// Stand-in for CameraX (androidx.camera:camera-core, not served here): the preview stream. The
// stand-in camera sees a blank picture, so there is nothing to draw into the surface.
package androidx.camera.core

class Preview private constructor(private val targetAspectRatio: Int, private val targetRotation: Int) : UseCase() {

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    /** Where the preview is shown (a PreviewView). */
    interface SurfaceProvider

    class Builder {
        private var targetAspectRatio = AspectRatio.RATIO_16_9
        private var targetRotation = 0

        fun setTargetAspectRatio(aspectRatio: Int): Builder {
            targetAspectRatio = aspectRatio
            return this
        }

        fun setTargetRotation(rotation: Int): Builder {
            targetRotation = rotation
            return this
        }

        fun build(): Preview = Preview(targetAspectRatio, targetRotation)
    }
}
