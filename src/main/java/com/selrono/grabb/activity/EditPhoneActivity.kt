/*
 * Lets the user change the stored phone number. The field is prefilled from AppUtil, and the
 * entered text must pass StringUtil.isMobileNO. The code then starts NetWorkRequest.editInfo,
 * saves the number with AppUtil.setUserPhone and finishes with RESULT_OK so the caller can refresh
 * what it shows.
 */
package com.selrono.grabb.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selrono.grabb.R
import com.selrono.grabb.http.NetWordResult
import com.selrono.grabb.http.NetWorkCallBack
import com.selrono.grabb.http.request.NetWorkRequest
import com.selrono.grabb.utils.AppUtil
import com.selrono.grabb.utils.StringUtil

class EditPhoneActivity : BaseActivity() {

    companion object {
        /**
         * HomeActivity matches this request code in onActivityResult to refresh the mine fragment
         * after this screen closes. The private setter stops other classes from changing it, so
         * the launcher and the receiver compare against the same value.
         */
        var requestCod = 5
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_phone)

        findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(0xFF3299FF.toInt())
        findViewById<TextView>(R.id.tv_title).text = "修改手机号"
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.WHITE)

        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            val edt_phone = findViewById<EditText>(R.id.edt_name)

            // Invalid input shows a toast and returns early, so nothing is sent or saved and the
            // screen stays open for another try.
            if (!StringUtil.isMobileNO(edt_phone.text.toString())) {
                showCustomToast("请输入正确的手机号")
                return@setOnClickListener
            }
            NetWorkRequest.editInfo(
                NetWorkCallBack(
                    object : NetWorkCallBack.BaseCallBack {
                        override fun onBegin() {
                        }

                        override fun onSuccess(result: NetWordResult) {

                        }

                        override fun onFail(result: NetWordResult, msg: String) {

                        }

                        override fun onEnd() {
                        }
                    }
                )
            )

            AppUtil.setUserPhone(edt_phone.text.toString())
            setResult(Activity.RESULT_OK)
            finish()
        }

        findViewById<EditText>(R.id.edt_name).setText(AppUtil.getUserPhone())
    }
}
