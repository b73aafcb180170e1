// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served here): the view the
// camera preview is shown in. The stand-in camera sees a blank picture, so the view shows nothing
// and its current frame is a blank bitmap of the view's size.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}

    /** The frame on screen; null until the view has a size. */
    val bitmap: Bitmap?
        get() = if (width == 0 || height == 0) null else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
}
