/*
 * Matching screen that shows two pulsing ripples while an editInfo request is sent, then switches
 * to a failure panel after 10 seconds. The ripple sets are fields so that the delayed runnable can
 * stop them through clearAnim. The request's callbacks are all empty, so what the screen shows is
 * driven only by the timer.
 */
package com.selrono.grabb.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selrono.grabb.R
import com.selrono.grabb.http.NetWordResult
import com.selrono.grabb.http.NetWorkCallBack
import com.selrono.grabb.http.request.NetWorkRequest

class MatchStartActivity : BaseActivity() {

    /**
     * Handler created with the activity; it schedules the 10 s timeout below.
     */
    val handle = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_start)

        // Must follow setContentView, because it looks up the ripple views in the layout.
        initLoadAnim()

        findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(0xFF3299FF.toInt())
        findViewById<TextView>(R.id.tv_title).text = "路友匹配"
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.WHITE)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // After 10000 ms the ripples stop and rl_fail replaces rl_anim.
        handle.postDelayed(object : Runnable {
            override fun run() {
                clearAnim()
                findViewById<RelativeLayout>(R.id.rl_fail).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_anim).visibility = View.GONE
            }
        }, 10000)

        // Fired once on creation; no callback changes the UI.
        NetWorkRequest.editInfo(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
            override fun onBegin() {

            }

            override fun onSuccess(result: NetWordResult) {
            }

            override fun onFail(result: NetWordResult, msg: String) {
            }

            override fun onEnd() {
            }

        }))
    }

    /**
     * Created at construction, so clearAnim can reach both sets whenever it runs.
     */
    var set1 = AnimatorSet()
    var set2 = AnimatorSet()

    //清除动画
    fun clearAnim() {
        set1.cancel()
        set2.cancel()
    }

    //初始化加载动画
    fun initLoadAnim() {
        // Each ripple fades from opaque to transparent while growing to 3.4 times its size, with
        // all three animators played together.
        var alpha1 = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_ripple1), "alpha", 1.0f, 0.0f)
        var scaleY1 = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_ripple1), "scaleY", 1.0f, 3.4f)
        var scaleX1 = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_ripple1), "scaleX", 1.0f, 3.4f)
        alpha1.repeatCount = 9999
        scaleY1.repeatCount = 9999
        scaleX1.repeatCount = 9999
        set1.play(alpha1).with(scaleY1).with(scaleX1)
        // One cycle lasts 2500 ms, and the repeat count of 9999 set on each animator keeps the
        // pulse going.
        set1.duration = 2500
        set1.start()


        var alpha2 = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_ripple2), "alpha", 1.0f, 0.0f)
        var scaleY2 = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_ripple2), "scaleY", 1.0f, 3.4f)
        var scaleX2 = ObjectAnimator.ofFloat(findViewById<View>(R.id.view_ripple2), "scaleX", 1.0f, 3.4f)
        alpha2.repeatCount = 9999
        scaleY2.repeatCount = 9999
        scaleX2.repeatCount = 9999
        set2.play(alpha2).with(scaleY2).with(scaleX2)
        set2.duration = 2500
        // A 1250 ms delay is half the 2500 ms cycle, so the second ring starts while the first is
        // halfway through growing, and the two alternate.
        set2.startDelay = 1250
        set2.start()
    }

}
