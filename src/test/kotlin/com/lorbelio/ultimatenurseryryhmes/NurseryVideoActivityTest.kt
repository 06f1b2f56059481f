/*
 * Checks that the video screen plays the URI passed in its intent in a VideoView, locked to
 * landscape and full screen, and that an intent without a URI leaves the view empty and not
 * playing.
 */
package com.lorbelio.ultimatenurseryryhmes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.WindowManager
import kotlinx.android.synthetic.main.activity_nursery_video.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NurseryVideoActivityTest {
    private fun start(intent: Intent) =
            Robolectric.buildActivity(NurseryVideoActivity::class.java, intent).setup().get()

    @Test
    fun playsTheRhymeFullScreenInLandscape() {
        val uri = NurseryUri.Wheels2.uri
        val activity = start(NurseryVideoActivity.getCallingIntent(RuntimeEnvironment.getApplication(), uri))
        val videoView = activity.videoView
        // Robolectric's VideoView shadow records the URI string it was given.
        assertEquals(uri, shadowOf(videoView).videoURIString)
        // The view counts as playing only once playback has been started on it.
        assertTrue(videoView.isPlaying)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // FLAG_FULLSCREEN is one bit of the window flags, so it is masked out instead of comparing
        // all the flags.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }

    @Test
    fun playsNothingWithoutAUri() {
        val videoView = start(Intent()).videoView
        assertNull(shadowOf(videoView).videoURIString)
        assertFalse(videoView.isPlaying)
    }
}
