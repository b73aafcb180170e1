/*
 * Runs a front-camera face scan screen. setupView asks for camera permission, and the presenter
 * answers a grant by calling setupCamera, which binds preview, frame analysis and capture to this
 * activity's lifecycle. Each frame is analysed on cameraExecutor by the ML Kit detector, and the
 * result switches the overlay while no photo is taken. A button tap goes through the presenter to
 * takePhoto, which freezes the preview and plays the scan animation, and the end of that animation
 * leaves the screen. Back presses also go through the presenter, which either returns to the live
 * camera or exits.
 */
package com.android.stretching_app.presentation.face_scan

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.android.stretching_app.R
import com.android.stretching_app.utils.allPermissionGranted
import com.android.stretching_app.utils.gone
import com.android.stretching_app.utils.hide
import com.android.stretching_app.utils.show
import com.android.stretching_app.utils.visible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quanevex.common.ui.BaseActivityView
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.activity_face_scan.*
import timber.log.Timber

class FaceScanActivity : BaseActivityView(), FaceScanView {
    @InjectPresenter
    lateinit var presenter: FaceScanPresenter

    override fun getLayoutResID(): Int = R.layout.activity_face_scan

    /**
     * Built with the first use and set to find all face contours and to track faces from frame to
     * frame; it is closed in onDestroy.
     */
    private val faceDetector: FaceDetector by lazy {
        val faceDetectionOptions = FaceDetectorOptions.Builder()
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .enableTracking()
            .build()
        FaceDetection.getClient(faceDetectionOptions)
    }

    /**
     * Frames are analysed on one background thread, so analyseImage never runs concurrently with
     * itself. It is shut down with the activity.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    override fun setupView(savedInstanceState: Bundle?) {
        requestPermissions()
        btnTakePhoto.setOnClickListener {
            presenter.onTakePhotoClick()
        }
    }

    override fun takePhoto() {
        // The photo is whatever the preview shows at this moment, copied from previewView; the
        // ImageCapture use case plays no part.
        ivPhoto.setImageBitmap(previewView.bitmap)
        ivPhoto.show()
        btnTakePhoto.hide()
        startAnimFaceScan()
    }

    override fun onDestroy() {
        faceDetector.close()
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    override fun recapturePhoto() {
        ivPhoto.hide()
        btnTakePhoto.show()
        stopAnimFaceScan()
    }

    private fun startAnimFaceScan() {
        animFaceScan.visible()
        animFaceScan.setAnimation(R.raw.anim_face_scan)
        // Listeners are replaced after playback starts, so the only listener left is the one added
        // below.
        animFaceScan.playAnimation()
        // A retake starts the animation again: the previous take's listener goes, so the end is
        // handled once.
        animFaceScan.removeAllAnimatorListeners()
        animFaceScan.addAnimatorListener(object:Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            // goBack calls the framework's back handling directly, so the presenter's photo-taken
            // check cannot turn this exit into a retake.
            override fun onAnimationEnd(animation: Animator) {
               toastShort("Face scan successful")
                goBack()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    private fun stopAnimFaceScan() {
        animFaceScan.gone()
        // The animation is paused while hidden, so its end listener cannot fire after a retake.
        animFaceScan.pauseAnimation()
    }

    /**
     * Back is decided by the presenter: with a photo on screen it returns to the camera, otherwise
     * it leaves.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun goBack() {
        super.onBackPressed()
    }

    private fun requestPermissions() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // When the check passes, the camera starts without a dialog; otherwise the answer arrives
        // later in onRequestPermissionsResult.
        if (allPermissionGranted(permissions)) {
            presenter.onCameraPermissionGranted()
        } else {
            requestPermissions(permissions, RC_PERMISSION_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers with any other request code are ignored here.
        when (requestCode) {
            RC_PERMISSION_CAMERA -> {
                // An interrupted request returns no results and counts as denied.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    presenter.onCameraPermissionGranted()
                } else {
                    presenter.onCameraPermissionDenied()
                }
            }
        }
    }


    override fun setupCamera() {

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Posting waits until previewView is attached, because startCamera reads
        // previewView.display, which is null before then.
        previewView.post {
            startCamera(cameraProviderFuture)
        }

    }

    private fun startCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        val preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(previewView.display.rotation)
            .build()
       preview.setSurfaceProvider(previewView.surfaceProvider)
        val imageAnalyzer = ImageAnalysis.Builder()
            .setImageQueueDepth(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // Frames arrive on the single background thread, not the main thread.
        imageAnalyzer.setAnalyzer(cameraExecutor) { imageProxy ->
            analyseImage(imageProxy)
        }
        val imageCapture = ImageCapture.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()
        // The provider is fetched on the main thread once the future completes. Binding to this
        // activity means CameraX starts and stops the camera as the lifecycle changes.
        cameraProviderFuture.addListener(Runnable {
            val provider: ProcessCameraProvider = cameraProviderFuture.get()
            provider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalyzer,
                imageCapture
            )
        }, ContextCompat.getMainExecutor(this))

    }

    /**
     * Suppresses the lint check on the ImageProxy.image call, which CameraX treats as opt-in.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun analyseImage(image: ImageProxy) {
        Timber.d("analyze")
        // The frame's image with all its planes; a frame without one has nothing to analyse.
        val mediaImage = image.image ?: return image.close()
        // The rotation tells the detector how far the frame is turned, so faces are found upright
        // whatever the sensor orientation.
        val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
        // Closing the proxy releases the frame so CameraX can deliver the next one, so it waits
        // until detection has read it.
        detectFaces(inputImage).addOnCompleteListener { image.close() }
    }

    private fun detectFaces(image: InputImage): Task<List<Face>> {
        // Listeners added without an executor run on the main thread, so the overlay may be
        // updated from them.
        val result = faceDetector.process(image)
            .addOnSuccessListener {
                // After a photo is taken, detections still run but leave the overlay as it was.
                if (!presenter.isPhotoTaken) {
                    Timber.d("Detection successfully count=${it.size}")
                    overlayView.setFaceDetected(it.isNotEmpty())
                }
            }

        // The same task is returned, so the caller's completion listener runs after both outcomes,
        // and a failed detection still closes the frame.
        return result.addOnFailureListener {
            Timber.e(it)
        }
    }

    companion object {
        /**
         * The code passed to requestPermissions and matched in onRequestPermissionsResult.
         */
        private const val RC_PERMISSION_CAMERA = 4235
    }

}
