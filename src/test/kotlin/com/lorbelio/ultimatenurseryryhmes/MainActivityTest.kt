/*
 * Checks the main screen: the three tab labels, the title and picture art on each pager page, that
 * tabs and pager stay in step, and that the picture and floating button open the profile of the
 * rhyme on show. page moves the pager and drains the main looper so the page fragment exists
 * before it is found by the tag the fragment pager adapter gives it. art reads which drawable
 * resource an image was built from, and openedNurseryId checks that the next started intent
 * targets the profile screen and returns its id.
 */
package com.lorbelio.ultimatenurseryryhmes

import android.view.View
import android.widget.ImageView
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_pesent_video.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance per test method, so each test starts with its own fresh activity.
     */
    private val activity = Robolectric.setupActivity(MainActivity::class.java)
    private val tabs = activity.tabs
    private val pager = activity.container

    private fun page(position: Int): View {
        pager.currentItem = position
        shadowOf(activity.mainLooper).idle()
        return activity.supportFragmentManager
                .findFragmentByTag("android:switcher:${R.id.container}:$position")!!.view!!
    }

    private fun art(image: ImageView) = shadowOf(image.drawable).createdFromResId

    private fun openedNurseryId(): Int {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NurseryProfileActivity::class.java.name, intent.component!!.className)
        // A missing extra gives -1, which matches none of the expected ids 0 to 2.
        return intent.getIntExtra(NurseryProfileActivity.nurseryParam, -1)
    }

    @Test
    fun browsesTheThreeRhymes() {
        assertEquals(listOf("Five Little Ducks", "Johnny Yes Papa", "Wheels on the Bus"),
                (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        val expected = listOf(R.drawable.ducks_title to R.drawable.ducks,
                R.drawable.johny_title to R.drawable.boy, R.drawable.bus_title to R.drawable.bus)
        expected.forEachIndexed { position, (title, picture) ->
            val page = page(position)
            assertEquals(title, art(page.nurseryTitle))
            assertEquals(picture, art(page.nurseryImageVIew))
        }
    }

    @Test
    fun tabsAndPagerFollowEachOther() {
        tabs.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)
        // Setting the pager directly checks the other direction, pager driving tabs.
        pager.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun pictureAndButtonOpenTheRhymeProfile() {
        page(1).nurseryImageVIew.performClick()
        assertEquals(1, openedNurseryId())
        tabs.getTabAt(2)!!.select()
        // The fab sits outside the pages and opens whichever rhyme is selected, so selecting tab 2
        // first makes it open id 2.
        activity.fab.performClick()
        assertEquals(2, openedNurseryId())
    }

    @Test
    fun menuHoldsSettings() {
        // Draining the looper lets pending menu work run before the toolbar menu is searched.
        shadowOf(activity.mainLooper).idle()
        val item = activity.toolbar.menu.findItem(R.id.action_settings)
        assertEquals("Settings", item.title)
        // true means the activity reports the item as handled.
        assertTrue(activity.onOptionsItemSelected(item))
    }
}
