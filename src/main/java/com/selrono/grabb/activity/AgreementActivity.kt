/*
 * Shows either the privacy policy or the user agreement as scrollable text under a title bar,
 * chosen by the type field that ARouter fills from the launching intent before initView reads it.
 * The back button closes the screen.
 */
package com.selrono.grabb.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.grabb.R
import kotlinx.android.synthetic.main.activity_agreement.*

class AgreementActivity:BaseActivity() {
    @JvmField
    var type=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)

        // Must run before initView so that type holds the intent's value; otherwise it stays 0 and
        // the user agreement is shown.
        ARouter.getInstance().inject(this)

        initView()
    }

    fun initView(){


        rl_title.setBackgroundColor(0xFF3299FF.toInt())
        tv_content.movementMethod=ScrollingMovementMethod.getInstance()

        // type 1 shows the privacy policy, anything else the user agreement
        if (type==1){
            tv_title.text="隐私政策"
            tv_content.setText(R.string.privace)
        }else{
            tv_title.text="用户协议"
            tv_content.setText(R.string.agreement)
        }

        img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

    }


}
