/*
 * Runs a chat-room screen that appends typed messages to an in-memory list and shows them in a
 * vertical RecyclerView through ChatGroupAdapter. onCreate builds the views and the adapter in
 * initView, then refreshes it in initData. It then fires an editInfo request whose callbacks take
 * no action. Each send fires a homeData request and, without waiting for the result, adds the text
 * locally, clears the input and hides the keyboard. Messages exist only in the data field; nothing
 * here stores them.
 */
package com.selrono.grabb.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selrono.grabb.R
import com.selrono.grabb.http.NetWordResult
import com.selrono.grabb.http.NetWorkCallBack
import com.selrono.grabb.http.request.NetWorkRequest
import com.selrono.grabb.utils.StringUtil
import com.selrono.wx100_112.adapter.ChatGroupAdapter
import com.selrono.wx100_112.entity.ConversationEntity
import kotlinx.android.synthetic.main.activity_chat_group.*

import java.util.ArrayList

class ChatGroupActivity:BaseActivity() {
    var adapter:ChatGroupAdapter?=null
    /**
     * The adapter reads this list directly, so it shows new items only after notifyDataSetChanged.
     */
    var data=ArrayList<ConversationEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_group)

        // initView must come first because it creates the adapter that initData dereferences with
        // !!.
        initView()
        initData()

        NetWorkRequest.editInfo(NetWorkCallBack(object :NetWorkCallBack.BaseCallBack{
            override fun onBegin() {
            }

            override fun onFail(result: NetWordResult, msg: String) {
            }

            override fun onEnd() {
            }

            override fun onSuccess(result: NetWordResult) {
            }
        }))

    }

    fun initView(){

        img_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })


        rl_title.setBackgroundColor(0xFF3299FF.toInt())
        tv_title.text="聊天室"
        adapter= ChatGroupAdapter(this,data)

        rlv.layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        rlv.adapter=adapter

        tv_send.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Blank input only shows a toast; no request is sent and nothing is added.
                if (StringUtil.isBlank(edt_content.text.toString())){
                    showCustomToast("请输入内容")
                }else{

                    NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack{
                        override fun onBegin() {
                        }

                        override fun onFail(result: NetWordResult, msg: String) {
                            showCustomToast(msg)
                        }

                        override fun onEnd() {
                        }

                        override fun onSuccess(result: NetWordResult) {

                        }

                    }))


                    // The text is added whatever the request's outcome; onFail only shows its
                    // message as a toast.
                    data.add(ConversationEntity(edt_content.text.toString()))
                    adapter!!.notifyDataSetChanged()
                    // The input is cleared only after its text has been read for the new entry.
                    edt_content.setText("")
                    hidenSoftInput()

                }

            }

        })

    }

    fun initData(){
        adapter!!.notifyDataSetChanged()
    }

}
