/*
 * Nickname editor that follows the same flow as the phone screen. The field is prefilled from
 * AppUtil.getUserName, and an empty entry is rejected with a toast. Otherwise the code starts
 * NetWorkRequest.editInfo, stores the name with AppUtil.setUserName and returns RESULT_OK.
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

class EditeInfoActivity : BaseActivity() {

    companion object {
        /**
         * HomeActivity.onActivityResult checks this code in its first branch and reloads the name
         * in MineFragment. It must differ from the other codes handled there, because a Kotlin
         * when runs only the first branch that matches.
         */
        var requestCod = 3
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edite_info)

        findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(0xFF3299FF.toInt())
        findViewById<TextView>(R.id.tv_title).text = "修改昵称"
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.WHITE)

        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            val edt_name = findViewById<EditText>(R.id.edt_name)
            // Only an empty string is rejected here. Text made only of spaces passes this check
            // and is saved as the nickname.
            if (edt_name.text.toString().isEmpty()) {
                showCustomToast("请输入昵称")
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

            AppUtil.setUserName(edt_name.text.toString())
            setResult(Activity.RESULT_OK)
            finish()
        }

        // The same EditText is looked up again and shows the current name. If the user taps next
        // without editing, the stored name is written back unchanged.
        findViewById<EditText>(R.id.edt_name).setText(AppUtil.getUserName())


    }
}
