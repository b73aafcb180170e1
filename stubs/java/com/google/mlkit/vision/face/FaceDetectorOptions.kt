// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served here): how a
// detector is set up.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(private val contourMode: Int, private val trackingEnabled: Boolean) {

    class Builder {
        private var contourMode = CONTOUR_MODE_NONE
        private var trackingEnabled = false

        fun setContourMode(contourMode: Int): Builder {
            this.contourMode = contourMode
            return this
        }

        fun enableTracking(): Builder {
            trackingEnabled = true
            return this
        }

        fun build(): FaceDetectorOptions = FaceDetectorOptions(contourMode, trackingEnabled)
    }

    companion object {
        const val CONTOUR_MODE_NONE = 1
        const val CONTOUR_MODE_ALL = 2
    }
}
