package com.android.stretching_app

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.auth.FirebaseAuth
import io.realm.Realm
import io.realm.RealmConfiguration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the tests share: the app, the main looper, screens opened as the app opens them, and a clean start. */
object AppTestSupport {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    private val controllers = mutableListOf<ActivityController<*>>()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The binders copy Firestore into Realm on Rx's io threads: runs the main looper until [done] holds (bounded). */
    fun await(done: () -> Boolean) {
        repeat(400) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        idle() // what the app posted so far (App.onCreate's loads) runs first
        val controller: ActivityController<T> = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** The controller of a screen opened by start() or startNext(), to recreate or close it. */
    fun controllerOf(activity: Activity): ActivityController<*> = controllers.first { it.get() === activity }

    /** The screen the app started last (the one on top), started in turn; null when none was. */
    fun startNext(): Activity? {
        val next = shadowOf(app).nextStartedActivity ?: return null // most recent first
        while (shadowOf(app).nextStartedActivity != null) Unit
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(next.component!!.className) as Class<Activity>, next)
    }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Robolectric keeps one class loader, so the stores outlive each test's App: empty them. */
    fun reset() {
        idle()
        // Screens left open would hand their fragments and presenters on to the next test.
        controllers.forEach { it.close() }
        controllers.clear()
        FirebaseAuth.getInstance().signOut()
        Realm.deleteRealm(RealmConfiguration.Builder().build())
    }
}
