/*
 * Lists messages under a fixed notification row, using one row layout for both kinds of row.
 * Position 0 gets constant text and a mipmap icon, and position n shows data[n - 1] with its name,
 * content, formatted time and circle-cropped face. Because one holder type serves both kinds, each
 * bind resets the fields that the other kind changes. Taps on message rows go to the
 * OnClickListener as a data index.
 */
package com.selrono.wx100_112.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.selrono.grabb.R
import com.selrono.grabb.utils.StringUtil
import com.selrono.wx100_112.entity.MessageEntity

class MessageAdapter(var context: Context, var data : ArrayList<MessageEntity>, var listener: OnClickListener)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_head: ImageView = itemView.findViewById(R.id.img_head)
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var tv_content: TextView = itemView.findViewById(R.id.tv_content)
        var tv_time: TextView = itemView.findViewById(R.id.tv_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.inflater_message, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemHolder
        // Position 0 is the fixed notification row; messages start at position 1
        if (position == 0) {
            holder.tv_name.text = "互动通知"
            holder.tv_content.text = "暂无最新消息"
            // Cancels any Glide load still aimed at this recycled view, so a face requested while
            // it showed a message cannot replace the icon.
            Glide.with(context).clear(holder.img_head)
            holder.img_head.setImageResource(R.mipmap.icon_message)
            holder.tv_time.visibility = View.GONE
            // Removes the click handler that an earlier message bind may have left, so tapping the
            // notification row does nothing.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.tv_name.text = data.get(position - 1).name
            holder.tv_content.text = data.get(position - 1).content
            holder.tv_time.text = StringUtil.getChatListTime(data.get(position-1).time)
            holder.tv_time.visibility = View.VISIBLE
            Glide.with(context).load(data.get(position-1).userFace)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.img_head)

            holder.itemView.setOnClickListener {
                // Reports the data index rather than the adapter position, so a tap on position 1
                // sends 0.
                listener.onClick(position-1)
            }
        }
    }

    interface OnClickListener{
        fun onClick(position : Int)
    }

}
