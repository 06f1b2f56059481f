/*
 * Boots the activity the manifest marks as launcher under Robolectric with native graphics, draws
 * its decor view into an ARGB bitmap and writes that bitmap as a PNG, printing the absolute path
 * so the first screen can be looked at after the run.
 */
package com.lorbelio.ultimatenurseryryhmes

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Starts the app as Android does, from the manifest's launcher entry, and draws its window to a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The two !! make the test fail at once if the manifest declares no launcher activity or
        // the intent names no component.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val window = Robolectric.buildActivity(launcher, launch).setup().get().window.decorView
        // Runs whatever is still queued on the main thread so the drawn window shows its settled
        // state.
        shadowOf(Looper.getMainLooper()).idle()
        // Bitmap.createBitmap throws when the decor view has zero width or height, so an
        // unlaid-out window fails here.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The relative path resolves against the working directory of the test run.
        val png = File("target/app-start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(png)
    }
}
