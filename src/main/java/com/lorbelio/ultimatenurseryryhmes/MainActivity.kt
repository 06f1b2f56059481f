package com.lorbelio.ultimatenurseryryhmes

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_pesent_video.view.*

class MainActivity : AppCompatActivity() {

    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)


        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        // Set up the ViewPager with the sections adapter.
        container.adapter = mSectionsPagerAdapter

        // Pager and tabs listen to each other both ways, so swiping moves the tab indicator and
        // tapping a tab turns the page.
        container.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(container))
        MobileAds.initialize(this, getString(R.string.appId))
        fab.setOnClickListener {
            // Tab positions start at 0, the same as nursery ids: 0 is Five Little Ducks, 1 Johnny
            // Yes Papa, 2 Wheels on the Bus.
            startActivity(NurseryProfileActivity.getCallingIntent(this, tabs.selectedTabPosition))
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Page positions 0..2 become section numbers 1..3.
         */
        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1)
        }

        /**
         * One page per nursery id 0..2. Adding a page needs matching branches in
         * PlaceholderFragment and in NurseryProfileActivity.
         */
        override fun getCount(): Int {
            // Show 3 total pages.
            return 3
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    class PlaceholderFragment : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
            val rootView = inflater.inflate(R.layout.fragment_pesent_video, container, false)
            // This is null when the fragment was not built by newInstance, and the click handler
            // below then throws on sectionNumber!!.
            val sectionNumber = arguments?.getInt(ARG_SECTION_NUMBER)
            // Section 1 has no branch, so it keeps the images set in the layout itself.
            when (sectionNumber) {
                2 -> {
                    rootView.nurseryTitle.setImageResource(R.drawable.johny_title)
                    rootView.nurseryImageVIew.setImageResource(R.drawable.boy)
                }
                3 -> {
                    rootView.nurseryTitle.setImageResource(R.drawable.bus_title)
                    rootView.nurseryImageVIew.setImageResource(R.drawable.bus)
                }
            }
            rootView.nurseryImageVIew.setOnClickListener {
                // Section numbers start at 1, nursery ids at 0.
                startActivity(NurseryProfileActivity.getCallingIntent(context!!, sectionNumber!! - 1))
            }
            return rootView
        }

        companion object {
            /**
             * The fragment argument representing the section number for a fragment.
             */
            private val ARG_SECTION_NUMBER = "section_number"

            /**
             * Returns a new instance of this fragment for the given section number.
             */
            fun newInstance(sectionNumber: Int): PlaceholderFragment {
                val fragment = PlaceholderFragment()
                val args = Bundle()
                // The number is kept in the arguments bundle so it survives the framework
                // re-creating the fragment.
                args.putInt(ARG_SECTION_NUMBER, sectionNumber)
                fragment.arguments = args
                return fragment
            }
        }
    }
}
