// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served here): the
// detector. This plain stand-in has no face model, so it finds no face in any image.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

class FaceDetector internal constructor() : Closeable {

    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(emptyList())

    override fun close() {}
}
