/*
 * Shows conversation entries in a RecyclerView below one header row. getItemViewType gives type 0
 * to position 0 and type 1 to every other position. onCreateViewHolder builds a HeadHolder from
 * head_chat for type 0 and an ItemHolder from inflater_conversation for type 1. onBindViewHolder
 * subtracts one from the position to index data, so position 3 shows data[2], and it leaves the
 * header unbound.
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
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.selrono.grabb.R
import com.selrono.grabb.utils.AppUtil
import com.selrono.grabb.utils.ScreenUtil
import com.selrono.wx100_112.entity.ConversationEntity

class ChatGroupAdapter(var context: Context, var data : ArrayList<ConversationEntity>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_head: ImageView = itemView.findViewById(R.id.img_head)
        var tv_content: TextView = itemView.findViewById(R.id.tv_content)
    }
    /**
     * Holds no views, so the header shows exactly what head_chat inflates and binding never
     * changes it.
     */
    class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.head_chat, parent, false)
            return HeadHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.inflater_conversation, parent, false)
            return ItemHolder(view)
        }
    }

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        return data.size+1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position != 0){
            // This cast holds because every non-zero position is type 1 and so was created as an
            // ItemHolder.
            holder as ItemHolder
            holder.tv_content.text = data.get(position-1).content
            // The image source does not depend on position, so every row loads the same avatar,
            // center-cropped and then rounded with a 10 dip radius converted through
            // ScreenUtil.dip2px.
            Glide.with(context).load(AppUtil.getUserHead())
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(context, 10F))))
                .into(holder.img_head)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0){
            return 0
        }else{
            return 1
        }
    }

}
