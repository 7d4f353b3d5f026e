/*
 * Shows one conversation row per ConversationEntity, and each adapter position maps straight to
 * the same list index. Every row uses the single ItemHolder type from inflater_conversation, so
 * onBindViewHolder only fills in the text and the avatar. It works like the rows of
 * ChatGroupAdapter without the header.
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

class ConversationAdapter(var context: Context, var data : ArrayList<ConversationEntity>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the avatar and text views once per inflated row, so rebinding a recycled holder
     * reuses them.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_head: ImageView = itemView.findViewById(R.id.img_head)
        var tv_content: TextView = itemView.findViewById(R.id.tv_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.inflater_conversation, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemHolder
        holder.tv_content.text = data.get(position).content
        // Every row loads the same AppUtil.getUserHead() image whatever its position, cropped to
        // fill and rounded with a 10 dip radius.
        Glide.with(context).load(AppUtil.getUserHead())
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(context, 10F))))
            .into(holder.img_head)
    }

}
