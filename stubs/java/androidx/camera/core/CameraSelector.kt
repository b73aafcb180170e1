// Stand-in for CameraX (androidx.camera:camera-core, not served here): which camera to open.
package androidx.camera.core

class CameraSelector private constructor(private val lensFacing: Int?) {

    class Builder {
        private var lensFacing: Int? = null

        fun requireLensFacing(lensFacing: Int): Builder {
            this.lensFacing = lensFacing
            return this
        }

        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
    }
}
