/*
 * Splash screen that waits three seconds and then opens either the one-key login screen or the
 * home screen, while a background thread asks the server whether this app version needs an update.
 * Both paths share handler. onCreate queues message 1, and handleMessage consumes it to navigate
 * and finish. Before opening the update screen, the update check removes that message so the timed
 * navigation does not also fire.
 */
package com.selrono.grabb.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.selrono.grabb.R
import com.selrono.grabb.update.UpdateActivity
import com.selrono.grabb.update.UpdateBean
import com.selrono.grabb.utils.AppUtil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Message 1 is the only what value handled, and 3000 ms is the splash length. Property
        // initializers run when the activity is constructed, before onCreate, so handler already
        // exists here.
        handler.sendEmptyMessageDelayed(1, 3000)
        // Runs alongside the timer; a reply that arrives after 3 s finds no pending message left
        // to remove.
        clientApi()
    }

    //启动页延时结束后，按登录状态跳转
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // A stored user id of 0 is treated as not logged in.
                if (AppUtil.getUserId() == 0L) {
                    ARouter.getInstance().build("/app/onekey").navigation(this@MainActivity)
                } else {
                    ARouter.getInstance().build("/app/home").navigation(this@MainActivity)
                }
                // Finishing drops the splash from the back stack, so Back from the next screen
                // does not return here.
                finish()
            }
            super.handleMessage(msg)
        }
    }

    override fun onDestroy() {
        // Leaving the splash before 3 s cancels its pending navigation.
        handler.removeMessages(1)
        super.onDestroy()
    }


    fun clientApi() {
        // OkHttp's execute() blocks, so the check runs on a plain thread rather than the UI
        // thread.
        Thread(Runnable {
            var versionName = ""

            //这里来检测版本是否需要更新
            val appInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            var update_url = appInfo.metaData.getString("UPDATE_URL")!!
            // For an UPDATE_URL of base, the request goes to base/checkAppVersion.
            update_url += "/checkAppVersion"

            try {
                versionName =
                    applicationContext.packageManager.getPackageInfo(
                        applicationContext.packageName,
                        0
                    ).versionName.toString()

                var TD_CHANNEL_ID: String = appInfo.metaData.getString("TD_CHANNEL_ID")!!
                val formBody = FormBody.Builder()
                // Sends the package name, the installed version name and the TD_CHANNEL_ID
                // meta-data as form fields.
                val requestBody = formBody.add("app_name", applicationContext.packageName)
                    .add("app_version", versionName)
                    .add("app_channel", TD_CHANNEL_ID)
                    .build()
                val request = Request.Builder().url(update_url).post(requestBody).build()
                val response = OkHttpClient().newCall(request).execute()
                var responseData: String? = null
                if (response.body() != null) {
                    responseData = response.body()!!.string()
                }
                val gson = Gson()
                // A null body leaves responseData null, so this !! throws; the catch absorbs that
                // just as it does network or JSON errors, and the timed navigation still runs.
                Log.e("update-------", "run: " + responseData!!)
                val bean = gson.fromJson<UpdateBean>(responseData, UpdateBean::class.java)

                val code = bean.code
                val title = bean.data.title
                val description = bean.data.description
                val app_download_url = bean.data.app_download_url
                val color = bean.data.color
                val background_image = bean.data.background_image

                // Only code 1000 together with app_channel_status "2" opens the update screen; any
                // other reply leaves the splash timer in charge.
                if (code == 1000) {
                    val app_channel_status = bean.data.app_channel_status
                    if ("2" == app_channel_status) { //更新
                        // Cancels the pending splash navigation so the login or home screen is not
                        // opened over the update screen.
                        handler.removeMessages(1)
                        UpdateActivity.jump(
                            baseContext,
                            title,
                            description,
                            app_download_url,
                            color,
                            background_image
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }
}
