package com.lorbelio.ultimatenurseryryhmes

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import kotlinx.android.synthetic.main.activity_nursery_profile.*

class NurseryProfileActivity : AppCompatActivity() {
    private var nurseryId: Int = 0
    private var currentLevel: Int = 0
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is read before super.onCreate. With no extra it stays 0, the ducks rhyme.
        if (intent.hasExtra(nurseryParam)) {
            nurseryId = intent.getIntExtra(nurseryParam, 0)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nursery_profile)
        // Ids 0 and 1 have their own titles, and any other id shows the bus title.
        title =
                when (nurseryId) {
                    0 -> "Five Little Ducks"
                    1 -> "Johnny Yes Papa"
                    else -> "Wheels on the Bus"
                }

        //Init ads
        interstitialAd = newInterstitialAd()
        // The listener below shows the ad as soon as it loads while this screen is in front, so it
        // appears over this screen without any user action; else onResume shows it on return.
        loadInterstitial()

        //Set listeners
        versionOne.setOnClickListener {
            // Ids 1 and 2 pick Johnny and the bus. Id 0 and any other id play the ducks video.
            when (nurseryId) {
                1 -> {
                    startActivity(NurseryVideoActivity.getCallingIntent(this, NurseryUri.Johnny1.uri))
                }
                2 -> {
                    startActivity(NurseryVideoActivity.getCallingIntent(this, NurseryUri.Wheels1.uri))
                }
                else -> {
                    startActivity(NurseryVideoActivity.getCallingIntent(this, NurseryUri.Ducks1.uri))
                }
            }

        }
        // This uses the same id mapping as versionOne, with the second video of each rhyme.
        versionTwo.setOnClickListener {
            when (nurseryId) {
                1 -> {
                    startActivity(NurseryVideoActivity.getCallingIntent(this, NurseryUri.Johnny2.uri))
                }
                2 -> {
                    startActivity(NurseryVideoActivity.getCallingIntent(this, NurseryUri.Wheels2.uri))
                }
                else -> {
                    startActivity(NurseryVideoActivity.getCallingIntent(this, NurseryUri.Ducks2.uri))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showInterstitial()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_nursery_profile, menu)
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

    companion object {
        private fun getCallingIntent(context: Context): Intent = Intent(context, NurseryProfileActivity::class.java)

        fun getCallingIntent(context: Context, param: Int): Intent =
                getCallingIntent(context).putExtras(Bundle().apply {
                    putInt(nurseryParam, param)
                })

        /**
         * The same key writes the extra in getCallingIntent and reads it in onCreate.
         */
        const val nurseryParam = "Param:Nursery:Extra"
    }


    private fun newInterstitialAd(): InterstitialAd = InterstitialAd(this).apply {
        adUnitId = getString(R.string.interstitial)
        adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showInterstitial()
                }
            }
        }
    }

    private fun showInterstitial() {
        interstitialAd?.let {
            // show is only called once loading has finished.
            if (it.isLoaded) {
                it.show()
            }
        }
    }

    private fun loadInterstitial() {
        // Load the ad.
        val adRequest = AdRequest.Builder().build()
        interstitialAd?.loadAd(adRequest)
    }

}
