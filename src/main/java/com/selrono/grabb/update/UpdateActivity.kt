package com.selrono.grabb.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.selrono.grabb.R
import com.selrono.grabb.activity.BaseActivity
import com.selrono.grabb.utils.StringUtil

/**
 * Forced update screen: title, description, background image, and a button that opens the
 * download address in a viewer (usually the browser).
 */
class UpdateActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DESCRIPTION = "description"
        private const val EXTRA_DOWNLOAD_URL = "downloadUrl"
        private const val EXTRA_COLOR = "color"
        private const val EXTRA_BACKGROUND_IMAGE = "backgroundImage"

        /**
         * May be called from a background thread with a non-activity context, hence
         * FLAG_ACTIVITY_NEW_TASK.
         */
        @JvmStatic
        fun jump(context: Context, title: String?, description: String?, downloadUrl: String?, color: String?, backgroundImage: String?) {
            val intent = Intent(context, UpdateActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_DESCRIPTION, description)
            intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl)
            intent.putExtra(EXTRA_COLOR, color)
            intent.putExtra(EXTRA_BACKGROUND_IMAGE, backgroundImage)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        val title = intent.getStringExtra(EXTRA_TITLE)
        val description = intent.getStringExtra(EXTRA_DESCRIPTION)
        val downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL)
        val color = intent.getStringExtra(EXTRA_COLOR)
        val backgroundImage = intent.getStringExtra(EXTRA_BACKGROUND_IMAGE)

        findViewById<TextView>(R.id.tv_update_title)!!.text = title ?: ""
        findViewById<TextView>(R.id.tv_update_description)!!.text = description ?: ""

        if (!StringUtil.isBlank(backgroundImage)) {
            Glide.with(this).load(backgroundImage).into(findViewById<ImageView>(R.id.img_bg)!!)
        }

        val tvUpdate = findViewById<TextView>(R.id.tv_update)!!
        // A blank or unparsable color keeps the layout's own background.
        if (!StringUtil.isBlank(color)) {
            try {
                tvUpdate.setBackgroundColor(Color.parseColor(color!!.trim()))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        tvUpdate.setOnClickListener {
            if (StringUtil.isBlank(downloadUrl)) {
                showCustomToast("下载地址无效")
                return@setOnClickListener
            }
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl!!.trim())))
            } catch (e: ActivityNotFoundException) {
                showCustomToast("没有可以打开下载地址的应用")
            }
        }
    }
}
