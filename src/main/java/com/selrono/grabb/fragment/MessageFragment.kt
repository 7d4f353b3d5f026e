/*
 * Lists stored conversations in a vertical RecyclerView, with rows reversed from the order the
 * query returns them, and opens a conversation when a row is tapped. initView builds the adapter
 * around the shared data list, and initData refills that same list from the database and notifies
 * the adapter. onActivityCreated calls them in that order and then sets createView. Each later
 * visible event reloads the list only once that flag is set.
 */
package com.selrono.grabb.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.grabb.R
import com.selrono.grabb.base.BaseApplication
import com.selrono.grabb.http.entity.UserResultEntity
import com.selrono.wx100_112.adapter.MessageAdapter
import com.selrono.wx100_112.entity.MessageEntity
import java.util.Collections
import me.yokeyword.fragmentation.SupportFragment

class MessageFragment : SupportFragment() {
    /**
     * initData clears and refills this same instance instead of replacing it, so the adapter built
     * in initView keeps reading current rows.
     */
    private var data: ArrayList<MessageEntity> = ArrayList()
    private var adapter: MessageAdapter? = null
    /**
     * Stays false until the first initView and initData have run, so onSupportVisible cannot reach
     * adapter!! before the adapter exists.
     */
    private var createView = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // Must follow initView, because initData dereferences adapter with !!.
        initData()
        createView = true
    }

    fun getData(): ArrayList<MessageEntity> {
        return data
    }

    fun setData(data: ArrayList<MessageEntity>) {
        this.data = data
    }

    fun getAdapter(): MessageAdapter? {
        return adapter
    }

    fun setAdapter(adapter: MessageAdapter?) {
        this.adapter = adapter
    }

    fun initView() {
        // The listener receives a row position, copies that row's user fields into a
        // UserResultEntity and routes to /app/conversation with the row id.
        adapter = MessageAdapter(context!!, data, object : MessageAdapter.OnClickListener {
            override fun onClick(position: Int) {
                var entity = UserResultEntity()
                entity.userId = data[position].userId
                entity.face = data[position].userFace
                entity.nick = data[position].name
                ARouter.getInstance().build("/app/conversation")
                        .withLong("id", data[position].id)
                        .withSerializable("entity", entity)
                        .navigation(context)
            }


        })
        view!!.findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rlv).adapter = adapter
    }

    fun getCreateView(): Boolean {
        return createView
    }

    fun setCreateView(createView: Boolean) {
        this.createView = createView
    }

    fun initData() {
        data.clear()
        val mDaoSession = BaseApplication.getInstance().daoSession
        var list = mDaoSession.messageListDaoDao.queryBuilder().list()
        for (i in 0 until list.size) {
            // Every column is forced non-null, so a stored row with any null field throws a
            // NullPointerException here.
            data.add(MessageEntity(list[i].id!!, list[i].toUserId!!, list[i].toUserName!!, list[i].toUserFace!!, list[i].lastMessage!!, list[i].time!!))
        }
        // Reverses the query's result order, so the last row returned is shown first.
        Collections.reverse(data)
        adapter!!.notifyDataSetChanged()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The first visible event can come before onActivityCreated; the flag skips it because the
        // view and adapter are not ready yet.
        if (createView) {
            initData()
        }
    }
}
