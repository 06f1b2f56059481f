/*
 * Checks the rhyme profile screen: its title for each nursery id, with an intent lacking the id
 * falling back to the first rhyme. It also checks that the interstitial is shown once the stub
 * finishes loading it, and that a load which finishes while the screen is stopped waits until the
 * screen returns and is never shown if the screen is destroyed. Last, it checks that each version
 * button starts the video screen with that rhyme's URI. Both start overloads run the activity
 * through setup.
 */
package com.lorbelio.ultimatenurseryryhmes

import android.content.Intent
import android.os.Looper
import kotlinx.android.synthetic.main.activity_nursery_profile.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NurseryProfileActivityTest {
    private fun start(intent: Intent) =
            Robolectric.buildActivity(NurseryProfileActivity::class.java, intent).setup().get()

    private fun start(nurseryId: Int) =
            start(NurseryProfileActivity.getCallingIntent(RuntimeEnvironment.getApplication(), nurseryId))

    @Test
    fun titlesItselfByNurseryId() {
        // An intent with no nursery id gives the same title as id 0.
        assertEquals("Five Little Ducks", start(Intent()).title)
        assertEquals("Five Little Ducks", start(0).title)
        assertEquals("Johnny Yes Papa", start(1).title)
        assertEquals("Wheels on the Bus", start(2).title)
    }

    @Test
    fun showsTheInterstitialOnceLoaded() {
        start(0)
        // Delivers any posted load completion so the ad can be shown before the log is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The stub logs every show under this tag together with the ad unit id.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd")
                .any { it.msg == "interstitial ca-app-pub-3940256099942544/1033173712 shown" })
    }

    @Test
    fun holdsTheInterstitialWhileTheScreenIsAway() {
        // Without setup(), which idles the main looper, the ad is still loading.
        val intent = NurseryProfileActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 1)
        // Counts shows, since only the stub's show() logs under this tag.
        val shown = { ShadowLog.getLogsForTag("InterstitialAd").size }
        val playing = Robolectric.buildActivity(NurseryProfileActivity::class.java, intent).create().start().resume()
        // The click starts the video screen, and pause and stop then take this screen out of view.
        playing.get().versionOne.performClick()
        playing.pause().stop()
        // The load completes here, while the activity is stopped, so nothing may be shown yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shown())
        // Returning to the foreground shows the ad that finished loading meanwhile, making the
        // count 1.
        playing.restart().resume()
        assertEquals(1, shown())

        // A second activity destroyed before its load completes must never show its ad, so the
        // count stays at 1.
        Robolectric.buildActivity(NurseryProfileActivity::class.java, intent).create().start().resume()
                .pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown())
    }

    @Test
    fun versionButtonsPlayTheRhymesVideos() {
        val videos = listOf(NurseryUri.Ducks1 to NurseryUri.Ducks2,
                NurseryUri.Johnny1 to NurseryUri.Johnny2, NurseryUri.Wheels1 to NurseryUri.Wheels2)
        videos.forEachIndexed { nurseryId, (first, second) ->
            val activity = start(nurseryId)
            // Each rhyme's first button plays its first video and its second button plays its
            // second video.
            for ((button, video) in listOf(activity.versionOne to first, activity.versionTwo to second)) {
                button.performClick()
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(NurseryVideoActivity::class.java.name, intent.component!!.className)
                assertEquals(video.uri, intent.getStringExtra(NurseryVideoActivity.nurseryUriParam))
            }
        }
    }
}
