// Stand-in for CameraX (androidx.camera:camera-core, not served here): the frame-analysis use
// case. The stand-in camera sees nothing: each time it starts, it hands the analyzer a few blank
// frames (black, 640x480; only the luma plane, the one the app reads) on the analyzer's executor.
package androidx.camera.core

import java.nio.ByteBuffer
import java.util.concurrent.Executor

class ImageAnalysis private constructor() : UseCase() {

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    override fun onCameraStarted() {
        val analyzer = analyzer ?: return
        executor?.execute {
            repeat(BLANK_FRAME_COUNT) {
                analyzer.analyze(BlankFrame(FRAME_WIDTH, FRAME_HEIGHT))
            }
        }
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    /** Blank frames come a few at a time, so the queue depth changes nothing and is not kept. */
    class Builder {
        fun setImageQueueDepth(depth: Int): Builder = this

        fun build(): ImageAnalysis = ImageAnalysis()
    }

    /** A black frame: luma 0. */
    private class BlankFrame(override val width: Int, override val height: Int) : ImageProxy {
        override val planes: Array<ImageProxy.PlaneProxy> = arrayOf(Plane(ByteArray(width * height)))
        override val imageInfo: ImageInfo = object : ImageInfo {
            override val rotationDegrees = 0
        }

        override fun close() {}

        private class Plane(bytes: ByteArray) : ImageProxy.PlaneProxy {
            override val buffer: ByteBuffer = ByteBuffer.wrap(bytes)
        }
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0

        private const val BLANK_FRAME_COUNT = 3
        private const val FRAME_WIDTH = 640
        private const val FRAME_HEIGHT = 480
    }
}
