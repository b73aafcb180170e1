// Stand-in for CameraX (androidx.camera:camera-core, not served here): which camera to open. The
// stand-in camera is the same whichever lens is asked for, so the choice is not kept.
package androidx.camera.core

class CameraSelector private constructor() {

    class Builder {
        fun requireLensFacing(lensFacing: Int): Builder = this

        fun build(): CameraSelector = CameraSelector()
    }

    companion object {
        const val LENS_FACING_FRONT = 0
    }
}
