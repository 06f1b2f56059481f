// Stand-in for the Google Mobile Ads SDK, with only the members that the app calls. No ad server
// can be reached here: an interstitial loads on the next turn of the main loop, and showing it
// only logs.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object MobileAds {
    fun initialize(context: Context, appId: String) {
        Log.i("MobileAds", "initialized with app id $appId")
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    /** Finishes loading later on the main thread, as a real load does, and then tells the listener. */
    fun loadAd(request: AdRequest) {
        // Every load here succeeds and ignores the request, while the real SDK can fail a load and
        // report it through onAdFailedToLoad.
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    /** Shows the loaded ad, which can then not be shown again. */
    fun show() {
        isLoaded = false
        Log.i("InterstitialAd", "interstitial $adUnitId shown")
    }
}
