// Stand-in for CameraX (androidx.camera:camera-core, not served here): the frame-analysis use
// case. The stand-in camera sees nothing: each time it starts, it hands the analyzer a few blank
// frames (black, 640x480, YUV_420_888 as a camera gives them) on the analyzer's executor.
package androidx.camera.core

import android.graphics.ImageFormat
import android.media.Image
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

    /** A black frame. */
    private class BlankFrame(width: Int, height: Int) : ImageProxy {
        override val image: Image = BlankImage(width, height)
        override val imageInfo: ImageInfo = object : ImageInfo {
            override val rotationDegrees = 0
        }

        override fun close() {
            image.close()
        }
    }

    /** Black in YUV: luma 0 at full size, both chroma planes 128 at half width and height. */
    private class BlankImage(private val width: Int, private val height: Int) : Image() {
        private val planes = arrayOf<Image.Plane>(Plane(width, height, 0), Plane(width / 2, height / 2, 128), Plane(width / 2, height / 2, 128))

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planes
        override fun close() {}

        private class Plane(private val width: Int, height: Int, value: Int) : Image.Plane() {
            private val bytes = ByteBuffer.wrap(ByteArray(width * height) { value.toByte() })

            override fun getRowStride() = width
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = bytes
        }
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0

        private const val BLANK_FRAME_COUNT = 3
        private const val FRAME_WIDTH = 640
        private const val FRAME_HEIGHT = 480
    }
}
