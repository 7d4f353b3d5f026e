/*
 * Shows a list of RewardEntity rows in a RecyclerView and picks one of two row layouts for the
 * whole list from the match flag given at construction. Every position gets the same view type, so
 * all rows use one layout, and both layouts are read through the same ItemHolder, so each layout
 * must contain all five TextView ids. onBindViewHolder copies the entity's text fields into the
 * row and sends taps to the caller's listener with the bound position.
 */
package com.selrono.grabb.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selrono.grabb.R
import com.selrono.grabb.entity.RewardEntity

class RewardAdapter(var context: Context, var data:ArrayList<RewardEntity>, var match:Boolean, var listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Only equality with the type returned by getItemViewType matters; TYPE_180 is used when match
     * is false.
     */
    val TYPE_MATCH = 1
    val TYPE_180 = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       // Any type other than TYPE_MATCH falls through to the second layout.
       return if(viewType == TYPE_MATCH){
           ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.inflater_reward2, parent, false))
        }else{
            ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.inflater_reward, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored, so every row gets the type chosen by the match flag.
        return if(match){
            TYPE_MATCH
        }else{
            TYPE_180
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder.
        val item = holder as ItemHolder
        item.tv_start.text = data[position].start
        item.tv_end.text = data[position].end
        item.tv_date.text = data[position].date
        // For example, startTime "9:00" and endTime "10:00" give "9:00-10:00".
        item.tv_time.text = data[position].startTime+"-"+data[position].endTime
        item.tv_mode.text = data[position].mode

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

    /**
     * The five views are looked up once per holder, not on every bind.
     */
    class ItemHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var tv_start: TextView = itemView.findViewById(R.id.tv_start)
        var tv_end: TextView = itemView.findViewById(R.id.tv_end)
        var tv_date: TextView = itemView.findViewById(R.id.tv_date)
        var tv_time: TextView = itemView.findViewById(R.id.tv_time)
        var tv_mode: TextView = itemView.findViewById(R.id.tv_mode)
    }

    interface OnClickListener {
        fun onClick(position:Int)
    }
}
