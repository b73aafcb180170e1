// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served here): how a
// detector is set up. The stand-in detector has no face model, so the settings change nothing
// and are not kept.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor() {

    class Builder {
        fun setContourMode(contourMode: Int): Builder = this

        fun enableTracking(): Builder = this

        fun build(): FaceDetectorOptions = FaceDetectorOptions()
    }

    companion object {
        const val CONTOUR_MODE_ALL = 2
    }
}
