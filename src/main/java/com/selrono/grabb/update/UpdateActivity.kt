/*
 * Shows an update prompt built entirely from intent extras. jump packs the title, description,
 * download address, colour and background image URL under string keys, and onCreate reads them
 * back by the same keys into the layout's views. Tapping the button hands the download address to
 * whichever app handles ACTION_VIEW for that URI.
 */
package com.selrono.grabb.update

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
 * Update screen: title, description, background image, and a button in the given colour that
 * opens the download address.
 */
class UpdateActivity : BaseActivity() {

    companion object {
        /**
         * Called from a background thread with a non-activity context, hence FLAG_ACTIVITY_NEW_TASK.
         */
        @JvmStatic
        fun jump(context: Context, title: String?, description: String?, downloadUrl: String?, color: String?, backgroundImage: String?) {
            // These keys must match the getStringExtra keys in onCreate, and any value may be
            // null.
            context.startActivity(Intent(context, UpdateActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", title)
                .putExtra("description", description)
                .putExtra("downloadUrl", downloadUrl)
                .putExtra("color", color)
                .putExtra("backgroundImage", backgroundImage))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        findViewById<TextView>(R.id.tv_update_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_update_description).text = intent.getStringExtra("description")
        Glide.with(this).load(intent.getStringExtra("backgroundImage")).into(findViewById<ImageView>(R.id.img_bg))

        val tvUpdate = findViewById<TextView>(R.id.tv_update)
        // A non-blank value must be a format Color.parseColor accepts, such as "#FF5722", or
        // parseColor throws IllegalArgumentException.
        val color = intent.getStringExtra("color")
        // a blank colour keeps the layout's own
        if (!StringUtil.isBlank(color)) {
            tvUpdate.setBackgroundColor(Color.parseColor(color))
        }
        tvUpdate.setOnClickListener {
            // The address is read from the intent at click time, and the system chooses the app
            // that opens it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("downloadUrl"))))
        }
    }
}
