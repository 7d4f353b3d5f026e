/*
 * Runs a one-to-one chat screen with the user held in entity and persists its messages through
 * greenDAO. ARouter fills entity and messageListId from the intent. initView then builds the
 * adapter and listeners, and initData loads the stored messages for entity.userId. Each send fires
 * a homeData request, stores a ConversationDao row, appends the text on screen, and inserts or
 * updates the MessageListDao summary row tracked by messageListId. The title-bar menu offers a
 * single report action, placed at the last touch point that dispatchTouchEvent recorded.
 */
package com.selrono.grabb.activity

import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.greendao.gen.ConversationDaoDao
import com.greendao.gen.MessageListDaoDao
import com.selrono.grabb.R
import com.selrono.grabb.base.BaseApplication
import com.selrono.grabb.data.ConversationDao
import com.selrono.grabb.data.MessageListDao
import com.selrono.grabb.http.NetWordResult
import com.selrono.grabb.http.NetWorkCallBack
import com.selrono.grabb.http.entity.UserResultEntity
import com.selrono.grabb.http.request.NetWorkRequest
import com.selrono.grabb.utils.ScreenUtil
import com.selrono.grabb.utils.StringUtil
import com.selrono.wx100_112.adapter.ConversationAdapter
import com.selrono.wx100_112.entity.ConversationEntity
import kotlinx.android.synthetic.main.activity_conversation.*

import java.util.ArrayList

import com.noober.menu.FloatMenu

class ConversationActivity:BaseActivity() {
    /**
     * Created in initView; initData uses it with !!, so initData must run after initView.
     */
    var adapter: ConversationAdapter? = null

    /**
     * Id of this chat's MessageListDao row. 0 means no row exists yet, and the first send replaces
     * it with the id of the inserted row.
     */
    @JvmField
    var messageListId: Long = 0

    /**
     * The injector replaces this with the intent's "entity" extra. Its userId keys both the stored
     * messages and the summary row.
     */
    @JvmField
    var entity= UserResultEntity()
    var data = ArrayList<ConversationEntity>()

    /**
     * Raw screen coordinates of the latest ACTION_DOWN, used to position the report menu.
     */
    var point= Point()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)

        // Must precede initView and initData, which read entity and messageListId.
        ARouter.getInstance().inject(this)

        initView()
        initData()
    }

    fun initView() {

        img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })


        rl_title.setBackgroundColor(0xFF3299FF.toInt())
        tv_title.text = entity.nick
        adapter = ConversationAdapter(this, data)

        rlv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rlv.adapter = adapter

        tv_send.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                if (StringUtil.isBlank(edt_content.text.toString())) {
                    showCustomToast("请输入内容")
                } else {

                    // The success callback takes no action, and the storing and display below run
                    // without waiting for this request.
                    NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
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

                    // A null id lets greenDAO assign one. The row ties the text to entity.userId,
                    // the key that initData queries by.
                    var conversationDao=
                        ConversationDao(
                            null, entity.userId,
                            edt_content.text.toString()
                        )
                    BaseApplication.getInstance().daoSession.conversationDaoDao
                        .insert(conversationDao
                        )

                    data.add(
                        ConversationEntity(
                            edt_content.text.toString()
                        )
                    )
                    adapter!!.notifyDataSetChanged()

                    // the first message creates the message list entry, later ones update it
                    if (messageListId==0L){

                        var messageListDao=
                            MessageListDao(
                                null, entity.userId, entity.face, entity.nick
                                , edt_content.text.toString(), System.currentTimeMillis()
                            )
                        // insert returns the new row id, and keeping it sends later messages from
                        // this screen to the update branch. For example, opened with id 0, the
                        // first message inserts row 7 and sets messageListId to 7; the next send
                        // updates row 7's lastMessage and time.
                        messageListId=BaseApplication.getInstance().daoSession.messageListDaoDao
                            .insert(messageListDao)

                    }else{

                        // A row with messageListId must exist. An empty result throws on [0].
                        var messageListDao=BaseApplication.getInstance().daoSession.messageListDaoDao
                            .queryBuilder().where(MessageListDaoDao.Properties.Id.eq(messageListId)).list()[0]

                        // Only the preview text and timestamp change; userId, face and nick keep
                        // the values first stored.
                        messageListDao.lastMessage= edt_content.text.toString()
                        messageListDao.time=System.currentTimeMillis()

                        BaseApplication.getInstance().daoSession.messageListDaoDao
                            .update(messageListDao)
                    }


                    // The input is cleared only after all three reads of edt_content above, so
                    // each stored copy holds the typed text.
                    edt_content.setText("")
                    hidenSoftInput()

                }

            }

        })

        img_right.visibility= View.VISIBLE
        img_right.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                var menu = FloatMenu(this@ConversationActivity, img_right)
                // The menu has a single item, so index 0 in the listener below is the report
                // entry.
                menu.items(ScreenUtil.dip2px(this@ConversationActivity,70f),"举报")

                menu.setOnItemClickListener(object : FloatMenu.OnItemClickListener{
                    override fun onClick(view: View?, index: Int) {
                        when(index){
                            0->{

                                NetWorkRequest.homeData(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                                    override fun onBegin() {
                                    }

                                    override fun onFail(result: NetWordResult, msg: String) {
                                        showCustomToast(msg)
                                    }

                                    override fun onEnd() {
                                    }

                                    override fun onSuccess(result: NetWordResult) {
                                        // The success toast appears only when the request
                                        // succeeds; a failure shows the server message instead.
                                        showCustomToast("举报成功")
                                    }

                                }))

                            }

                        }

                    }

                })
                // point holds the ACTION_DOWN of the tap that triggered this click, because
                // dispatchTouchEvent sees the down event before the click fires on release.
                menu.show(point)

            }

        })
    }


    fun initData(){
            // Rows come back in the query's default order. Each contentStr becomes one on-screen
            // entry, and an empty result leaves the list empty.
            var list=BaseApplication.getInstance().daoSession.conversationDaoDao
                .queryBuilder().where(ConversationDaoDao.Properties.ToUserId.eq(entity.userId)).list()

            for (i in 0 until list.size){
                data.add(ConversationEntity(list[i].contentStr))
            }
        adapter!!.notifyDataSetChanged()

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(ev.action == MotionEvent.ACTION_DOWN){
            point.x= ev.rawX.toInt()
            point.y= ev.rawY.toInt()
        }
        // The event is always passed on, so recording the point never consumes a touch.
        return super.dispatchTouchEvent(ev)
    }

}
