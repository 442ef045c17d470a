/*
 * Shows the video with a poll question and two answer buttons. The cross reports answer 0 and the
 * tick reports answer 1, and both then leave through goBackToMainApp. The question text is bound
 * once the view model emits a video.
 */
package com.selvario.pushsdk.views

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.selvario.pushsdk.R

class VideoPlayHalfScreenActivity : PushSDKRootActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pps_video_half_screen_activity)
        try {
            findViewById<ImageView>(R.id.img_cross).setOnClickListener {
                // The answer must be sent first, because goBackToMainApp sets the view model to
                // null; afterwards getViewModel returns null and the answer would be dropped.
                getViewModel()?.pollAnswered(0)
                this.goBackToMainApp()
            }
            findViewById<ImageView>(R.id.img_tick).setOnClickListener {
                getViewModel()?.pollAnswered(1)
                this.goBackToMainApp()
            }

            val layoutButtons = findViewById<LinearLayout>(R.id.layout_poll_buttons)
            layoutButtons.visibility = View.VISIBLE
            // The question and the content are read once the view model has loaded the content.
            getViewModel()?.video?.observe(this, Observer {
                try {
                    getViewModel()?.pollQuestion()?.observe(this, Observer { newData ->
                        val layoutButtons = findViewById<LinearLayout>(R.id.layout_poll_buttons)
                        layoutButtons.visibility = View.VISIBLE
                        val question = findViewById<TextView>(R.id.text_view_question)
                        question.text = newData
                    })

                    getViewModel()?.contentUrl()
                            ?.observe(this, Observer { newData ->
                                val layoutButtons = findViewById<LinearLayout>(R.id.layout_poll_buttons)
                                layoutButtons.visibility = View.VISIBLE
                                val question = findViewById<TextView>(R.id.text_view_question)
                                // Only the buttons' visibility and the question view's "back" tag
                                // respond to this LiveData; the URL value itself is not used.
                                question.tag = "back"
                            })
                } catch (e: Exception) {
                    Log.e("VideoPlayHalfScreen", "Setup failed", e)
                }
            })
        } catch (e: Exception) {
            // A missing view, such as a layout without the poll buttons, ends setup here and is
            // logged.
            Log.e("VideoPlayHalfScreen", "Setup failed", e)
        }
    }
}
