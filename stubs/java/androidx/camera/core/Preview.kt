// Stand-in for CameraX (androidx.camera:camera-core, not served here): the preview stream. The
// stand-in camera sees a blank picture, so there is nothing to draw into the surface and the
// settings and surface are not kept.
package androidx.camera.core

class Preview private constructor() : UseCase() {

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {}

    /** Where the preview is shown (a PreviewView). */
    interface SurfaceProvider

    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int): Builder = this

        fun setTargetRotation(rotation: Int): Builder = this

        fun build(): Preview = Preview()
    }
}
