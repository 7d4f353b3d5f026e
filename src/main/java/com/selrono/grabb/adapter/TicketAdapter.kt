/*
 * Shows TicketEntity rows in a RecyclerView with one layout: a name, a member-count line, an
 * optional hot marker and up to four circular images loaded through Glide. ItemHolder collects the
 * four image views into an ordered list, so onBindViewHolder can pair them by index with the
 * entity's imgs list. A tap on a row calls the caller's listener with the bound position.
 */
package com.selrono.grabb.adapter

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
import com.selrono.grabb.entity.TicketEntity

class TicketAdapter(var context: Context, var data:ArrayList<TicketEntity>, var listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is a single view type, so viewType is not checked.
        return ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.infalter_ticket, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as ItemHolder
        item.tv_name.text = data[position].name
        // The count is turned into a string and a fixed suffix text is appended.
        item.tv_num.text = data[position].num.toString()+"人加入了该群"
        // Both branches set visibility because a recycled holder keeps the state of the row it
        // showed before; GONE also frees the marker's space in the layout.
        if(data[position].hot){
            item.img_hot.visibility = View.VISIBLE
        }else{
            item.img_hot.visibility = View.GONE
        }

        // The loop runs over the four slots, not over the entity's images: with two URLs, slots 0
        // and 1 load images and slots 2 and 3 become INVISIBLE, keeping their space; URLs past the
        // fourth are not shown.
        for(index in 0 until item.imgs.size){
            if(index < data[position].imgs.size){
                item.imgs[index].visibility = View.VISIBLE
                // Each image is loaded with the adapter's context and cropped to a circle before
                // it goes into its slot.
                Glide.with(context).load(data[position].imgs[index]).apply(RequestOptions.bitmapTransform(CircleCrop())).into(item.imgs[index])
            }else{
                item.imgs[index].visibility = View.INVISIBLE
            }
        }

        if(item.itemView!=null) {
            item.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position captured at bind time is passed on, and the listener looks up
                    // the data itself.
                    listener.onClick(position)
                }
            })
        }
    }

    class ItemHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
       var tv_name: TextView = itemView.findViewById(R.id.tv_name)
       var tv_num: TextView = itemView.findViewById(R.id.tv_num)
       var img_hot: ImageView = itemView.findViewById(R.id.img_hot)
       var img_content1: ImageView = itemView.findViewById(R.id.img1)
       var img_content2: ImageView = itemView.findViewById(R.id.img2)
       var img_content3: ImageView = itemView.findViewById(R.id.img3)
       var img_content4: ImageView = itemView.findViewById(R.id.img4)
       /**
        * The order of the adds sets the slot order, so index 0 is img1 and index 3 is img4.
        */
       var imgs = ArrayList<ImageView>()
        init {
            imgs.add(img_content1)
            imgs.add(img_content2)
            imgs.add(img_content3)
            imgs.add(img_content4)

        }
    }

    interface OnClickListener {
        fun onClick(position:Int)
    }
}
