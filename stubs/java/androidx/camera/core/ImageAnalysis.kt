// Stand-in for CameraX (androidx.camera:camera-core, not served here): the frame-analysis use
// case. The stand-in camera sees nothing: each time it starts, it hands the analyzer a few blank
// frames (black, 640x480) on the analyzer's executor.
package androidx.camera.core

import java.nio.ByteBuffer
import java.util.concurrent.Executor

class ImageAnalysis private constructor(private val imageQueueDepth: Int) : UseCase() {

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

    class Builder {
        private var imageQueueDepth = STRATEGY_KEEP_ONLY_LATEST

        fun setImageQueueDepth(depth: Int): Builder {
            imageQueueDepth = depth
            return this
        }

        fun build(): ImageAnalysis = ImageAnalysis(imageQueueDepth)
    }

    /** A black frame: luma 0, neutral chroma 128. */
    private class BlankFrame(override val width: Int, override val height: Int) : ImageProxy {
        override val planes: Array<ImageProxy.PlaneProxy> = arrayOf(
            Plane(ByteArray(width * height)),
            Plane(ByteArray(width * height / 4) { 128.toByte() }),
            Plane(ByteArray(width * height / 4) { 128.toByte() })
        )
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
