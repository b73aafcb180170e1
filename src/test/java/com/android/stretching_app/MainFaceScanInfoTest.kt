/*
 * Covers the main screen's navigation to program details, the info page and face scan, then the
 * face scan's permission and photo flow. Main is built through a controller kept in a field, so
 * the test can recreate it and tearDown can close it; other screens go through
 * AppTestSupport.start and startNext. Glide gets a URL loader that fails every load, so program
 * covers do not hit the network, and Glide.tearDown discards it afterwards. The face scan tests
 * set the camera permission on the application's shadow before the activity starts. They then
 * drive the screen with clicks, back presses and the permission callback.
 */
package com.android.stretching_app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.stretching_app.AppTestSupport.app
import com.android.stretching_app.AppTestSupport.await
import com.android.stretching_app.AppTestSupport.idle
import com.android.stretching_app.AppTestSupport.start
import com.android.stretching_app.AppTestSupport.startNext
import com.android.stretching_app.AppTestSupport.visibleTexts
import com.android.stretching_app.presentation.face_scan.FaceScanActivity
import com.android.stretching_app.presentation.info.InfoActivity
import com.android.stretching_app.presentation.main.MainActivity
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.repos.getPublishedPrograms
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import io.realm.Realm
import java.io.IOException
import java.io.InputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainFaceScanInfoTest {

    /**
     * Held in a field so tearDown can close the activity even when a test fails midway.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        main?.close()
        AppTestSupport.reset()
        // Discards the Glide singleton with its replaced loader, so the next test builds a fresh
        // one.
        Glide.tearDown()
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /** Tests have no network: program covers (URLs) fail to load instead of being fetched. */
    private fun keepGlideOffline() {
        // replace drops every loader registered for GlideUrl to InputStream, so this one handles
        // all URL models.
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                // Accepts every URL, so no other loader is consulted.
                override fun handles(model: GlideUrl) = true
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                    ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<InputStream> {
                        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) =
                            callback.onLoadFailed(IOException("offline"))
                        override fun cleanup() {}
                        override fun cancel() {}
                        override fun getDataClass() = InputStream::class.java
                        override fun getDataSource() = DataSource.REMOTE
                    })
            }
            override fun teardown() {}
        })
    }

    /**
     * The application's shadow records starts from any activity; each call takes one intent off
     * its queue.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun mainOpensProgramDetailsInfoAndFaceScan() {
        keepGlideOffline()
        // The list only gets rows once published programs are in Realm.
        await { Realm.getDefaultInstance().getPublishedPrograms().isNotEmpty() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }
        idle()
        var main = controller.get()
        // The first row is the published program; clicking it should start ProgramDetailsActivity
        // with that program's id.
        main.view<RecyclerView>(R.id.rvProgram).getChildAt(0)!!.performClick()
        idle()
        // Taking this intent empties the queue, so the assertNull after recreation sees only
        // starts made by the new instance.
        val details = nextStarted()
        assertEquals(ProgramDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("program_flexibility_beginners", details.getStringExtra("program_id"))

        // Recreated (e.g. rotated), Main still lists the published program alone, with its number of
        // days, and does not open the details again.
        main = controller.recreate().get()
        idle()
        // Exactly one row, so recreation does not duplicate the list.
        assertEquals(1, main.view<RecyclerView>(R.id.rvProgram).childCount)
        assertTrue(visibleTexts(main.window.decorView).containsAll(listOf("Flexibility for Beginners", "4 days")))
        assertNull(shadowOf(app).nextStartedActivity)

        main.view<View>(R.id.btnFaceScan).performClick()
        // No idle is needed here: the click itself starts the activity.
        assertEquals(FaceScanActivity::class.java.name, nextStarted().component!!.className)

        main.view<View>(R.id.btnInfo).performClick()
        idle()
        // The info screen is actually started so that its privacy item can be clicked.
        val info = startNext() as InfoActivity
        info.view<View>(R.id.itemPrivacyPolicy).performClick()
        idle()
        val link = nextStarted()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("http://vendor.example/privacypolicy.php", link.dataString)
    }

    private fun openFaceScan(granted: Boolean): FaceScanActivity {
        // Set before start, so the activity sees this permission state when it first checks.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        return start(FaceScanActivity::class.java)
    }

    @Test
    fun faceScanRefusedClosesWithToast() {
        val scan = openFaceScan(granted = false)
        // With the permission denied the screen must ask for CAMERA alone; the test then answers
        // that request itself with PERMISSION_DENIED.
        val request = shadowOf(scan).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("Should grant camera permission. Try again!", ShadowToast.getTextOfLatestToast())
        assertTrue(scan.isFinishing)
    }

    @Test
    fun faceScanGrantedTakesPhotoRetakesAndEndsWithTheScan() {
        val scan = openFaceScan(granted = true)
        // With the permission already granted the screen asks for nothing.
        assertNull(shadowOf(scan).lastRequestedPermission)
        val photo = scan.view<ImageView>(R.id.ivPhoto)
        val takePhoto = scan.view<View>(R.id.btnTakePhoto)
        val anim = scan.view<LottieAnimationView>(R.id.animFaceScan)

        takePhoto.performClick()
        idle()
        // isShown needs the view and all its ancestors to be visible and attached, so this also
        // checks the container.
        assertTrue(photo.isShown && photo.drawable != null)
        assertFalse(takePhoto.isShown)
        assertTrue(anim.isShown)

        // Back after a photo retakes, and the screen stays.
        scan.onBackPressed()
        idle()
        assertFalse(photo.isShown)
        assertTrue(takePhoto.isShown)
        assertFalse(anim.isShown)
        assertFalse(scan.isFinishing)

        // Taken again: the scan animation (loaded by Lottie in the background) plays to its end on the
        // main looper, which gives the success toast, once, and closes.
        takePhoto.performClick()
        // Right after the second click the scan has not ended; await polls until the screen
        // finishes.
        assertFalse(scan.isFinishing)
        await { scan.isFinishing }
        assertEquals("Face scan successful", ShadowToast.getTextOfLatestToast())
        // A count of 1 means the first attempt, ended by back, showed no toast.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
