/*
 * One-key login screen. Tapping next sends a register request, stores user id 1 and opens home.
 * The privacy and agreement links both open the agreement route and are told apart only by a type
 * extra of 1 or 2. Storing a non-zero id is what makes the splash screen skip this screen and go
 * to home on later launches.
 */
package com.selrono.grabb.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.grabb.R
import com.selrono.grabb.http.NetWordResult
import com.selrono.grabb.http.NetWorkCallBack
import com.selrono.grabb.http.request.NetWorkRequest
import com.selrono.grabb.utils.AppUtil

class OnekeyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onekey)

        initView()
    }

    fun initView() {
        // No back arrow is shown, since the splash that led here has already finished.
        findViewById<ImageView>(R.id.img_back).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(0xFF3299FF.toInt())
        findViewById<TextView>(R.id.tv_title).text = "一键登录"
        findViewById<TextView>(R.id.tv_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result is not awaited; its callbacks are empty, and the lines below run as
                // soon as this call returns.
                NetWorkRequest.register(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onBegin() {
                    }

                    override fun onSuccess(result: NetWordResult) {
                    }

                    override fun onFail(result: NetWordResult, msg: String) {
                    }

                    override fun onEnd() {
                    }
                }))

                // Any non-zero id passes the splash's login check.
                AppUtil.setUserId(1)
                ARouter.getInstance().build("/app/home").navigation(this@OnekeyActivity)
                // Finished so that Back from home does not return to login.
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // tv_privacy passes type 1 here, and tv_agreement passes type 2 below.
                ARouter.getInstance().build("/app/agreement")
                    .withInt("type", 1)
                    .navigation(this@OnekeyActivity)
            }
        })
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/app/agreement")
                    .withInt("type", 2)
                    .navigation(this@OnekeyActivity)
            }
        })
    }
}
