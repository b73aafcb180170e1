package com.android.stretching_app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.android.stretching_app.presentation.splash.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (see README), not a test: Android hosts the app, and Robolectric is its host here.
 * Launches SplashActivity as the launcher does, lets it route, then prints the screen that opened and
 * saves its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(AppTestSupport.app, SplashActivity::class.java)
        val splash = AppTestSupport.start(SplashActivity::class.java, launch)
        val screen = AppTestSupport.startNext() ?: splash
        AppTestSupport.idle()
        val root = screen.window.decorView
        println("Screen: ${screen.javaClass.name}")
        AppTestSupport.visibleTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}

fun main() {
    val result = JUnitCore.runClasses(StartApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
