/*
 * Plays one bundled rhyme video full screen in landscape with standard playback controls. Callers
 * build the launching intent through getCallingIntent, which stores the URI string under
 * nurseryUriParam. onCreate sets up the window and VideoView, then initParams reads that extra and
 * starts playback. Without the extra, the view stays empty.
 */
package com.lorbelio.ultimatenurseryryhmes

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager
import android.widget.MediaController
import kotlinx.android.synthetic.main.activity_nursery_video.*

class NurseryVideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before the content view is set, so this call has to
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_nursery_video)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        videoView.setMediaController(MediaController(this))
        videoView.requestFocus()
        videoView.bringToFront()
        initParams()
    }

    private fun initParams() {
        if (intent.hasExtra(nurseryUriParam)) {
            val uri = Uri.parse(intent.getStringExtra(nurseryUriParam))
            uri?.let {
                videoView.setVideoURI(uri)
                videoView.start()
            }


        }
    }

    companion object {
        private fun getCallingIntent(context: Context): Intent = Intent(context, NurseryVideoActivity::class.java)

        /**
         * This is the only public way to build the intent; the private overload supplies the
         * target class.
         */
        fun getCallingIntent(context: Context, param: String): Intent =
                getCallingIntent(context).putExtras(Bundle().apply {
                    putString(nurseryUriParam, param)
                })

        const val nurseryUriParam = "Param:Service:Extra"
    }

}
