// Stand-in for CameraX (androidx.camera:camera-core, not served here): what can be bound to a
// camera. The stand-in camera tells each bound use case when it starts running.
package androidx.camera.core

abstract class UseCase {
    internal open fun onCameraStarted() {}
}
