// Stand-in for CameraX (androidx.camera:camera-core, not served here): the configuration the
// Application hands to CameraX.
package androidx.camera.core

class CameraXConfig internal constructor() {

    interface Provider {
        fun getCameraXConfig(): CameraXConfig
    }
}
