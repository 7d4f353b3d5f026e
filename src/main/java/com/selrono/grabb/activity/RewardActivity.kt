/*
 * Reward detail screen that receives a RewardEntity through ARouter injection and fills in the
 * poster's avatar and name, the reward, the route, the date, the time range and the phone. It also
 * offers a contact dialog that either opens a conversation with the poster or opens the phone
 * dialer. The entity field starts as an empty placeholder and is replaced during inject, so every
 * read of it must come after that call.
 */
package com.selrono.grabb.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.selrono.grabb.R
import com.selrono.grabb.dialog.ContactDialog
import com.selrono.grabb.entity.RewardEntity
import com.selrono.grabb.http.entity.UserResultEntity
import com.selrono.grabb.utils.GsonUtil
import com.selrono.grabb.utils.Logutil

class RewardActivity : BaseActivity() {

    @JvmField
    var entity =
        RewardEntity(0, "", "", "", "", "", "", "", "", UserResultEntity())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward)
        // Replaces the placeholder entity with the Intent's extra, so it must run before any view
        // is filled.
        ARouter.getInstance().inject(this)

        findViewById<TextView>(R.id.tv_title).text = "悬赏详情"
        findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        Logutil.printD("entity:" + GsonUtil.GsonToString(entity))

        // Glide refuses to start a load for a destroyed activity, hence the guard.
        if (!isDestroyed) {
            Glide.with(this).load(entity.user.face).apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(findViewById<ImageView>(R.id.img_head))
        }
        findViewById<TextView>(R.id.tv_name).text = entity.user.nick
        // A reward of R is shown as ￥R.
        findViewById<TextView>(R.id.tv_reward).text = "￥" + entity.reward
        findViewById<TextView>(R.id.tv_start).text = entity.start
        findViewById<TextView>(R.id.tv_end).text = entity.end
        findViewById<TextView>(R.id.tv_date).text = entity.date
        // Shows startTime and endTime joined by a spaced dash, for example 08:00 - 09:00.
        findViewById<TextView>(R.id.tv_time).text = entity.startTime + " - " + entity.endTime
        findViewById<TextView>(R.id.tv_phone).text = entity.phone

        findViewById<TextView>(R.id.tv_contact).setOnClickListener {
            ContactDialog(this, object : ContactDialog.OnClickListener {
                override fun onClickConversation() {
                    // Passes the poster's user entity to the conversation screen as a Serializable
                    // under the key "entity".
                    ARouter.getInstance().build("/app/conversation")
                        .withSerializable("entity", entity.user).navigation(this@RewardActivity)
                }

                override fun onClickPhone() {
                    // ACTION_DIAL only fills in the dialer with the number, so no call permission
                    // is required.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + entity.phone)
                    startActivity(intent)
                }
            }).builder().getDialog().show()
        }
    }
}
