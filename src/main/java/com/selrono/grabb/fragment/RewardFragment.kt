/*
 * Shows two lists of reward entries and a form for publishing a new one. A horizontal list holds
 * rows read from the local RewardDao table. A two-column grid holds entries read from a JSON cache
 * in AppUtil; when that cache is blank, they are built by pairing entries parsed from
 * AppUtil.initDataStr with users fetched over the network, and the result is written back to the
 * cache. The form gets origin and destination from a province/city picker and a date from a date
 * picker. A chained start-hour/end-hour picker fills timeStr1 and timeStr2, which are then stored
 * with a new RewardDao row. initView must run before initData, because initData dereferences both
 * adapters with !!.
 */
package com.selrono.grabb.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.selrono.grabb.R
import com.selrono.grabb.activity.BaseActivity
import com.selrono.grabb.adapter.RewardAdapter
import com.selrono.grabb.base.BaseApplication
import com.selrono.grabb.data.RewardDao
import com.selrono.grabb.entity.NewCityModel
import com.selrono.grabb.entity.NewProvinceModel
import com.selrono.grabb.entity.RewardEntity
import com.selrono.grabb.http.NetWordResult
import com.selrono.grabb.http.NetWorkCallBack
import com.selrono.grabb.http.entity.UserResultEntity
import com.selrono.grabb.http.request.NetWorkRequest
import com.selrono.grabb.utils.AppUtil
import com.selrono.grabb.utils.GsonUtil
import com.selrono.grabb.utils.Logutil
import com.selrono.grabb.utils.ReadFileUtil
import com.selrono.grabb.utils.StringUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_reward.*
import me.yokeyword.fragmentation.SupportFragment

class RewardFragment : SupportFragment() {
    /**
     * Backing list for adapter1; initData clears and refills this same instance, so the adapter
     * sees the changes after notifyDataSetChanged.
     */
    var data1 = ArrayList<RewardEntity>()
    /**
     * Backing list for the grid adapter2; it is refilled in place from either the cache or the
     * network, and its items are what a grid click passes on.
     */
    var data2 = ArrayList<RewardEntity>()
    var adapter1: RewardAdapter? = null
    var adapter2: RewardAdapter? = null

    /**
     * The synthetic view properties used elsewhere only resolve once this view exists, which is
     * why all setup waits for onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reward, container, false)
    }

    /**
     * initView runs first so the adapters exist when initData notifies them. createView is set
     * only afterwards, so onSupportVisible cannot reload the lists before this first setup is
     * done.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        createView = true
        NetWorkRequest.editInfo(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
            override fun onBegin() {}
            override fun onSuccess(result: NetWordResult?) {

            }

            override fun onEnd() {}
            override fun onFail(result: NetWordResult?, msg: String?) {}
        }))
    }

    /**
     * Gates onSupportVisible: stays false until onActivityCreated has built the views and
     * adapters.
     */
    var createView = false
    /**
     * Rebuilds both lists. data1 always comes from the database. data2 comes from the AppUtil
     * cache when it is non-blank; otherwise it comes from a network call whose callback fills and
     * caches it later.
     */
    fun initData() {
        data1.clear()
        // Reads every stored RewardDao row, with no filter or ordering set on the query builder.
        var data = BaseApplication.getInstance().getDaoSession().rewardDaoDao.queryBuilder().list()
        for (i in data.indices) {
            // Stored rows carry no reward or user, so each copy gets an empty reward string and a
            // fresh UserResultEntity.
            data1.add(RewardEntity(data.get(i).id.toLong(), data.get(i).start, data.get(i).end, data.get(i).date, data.get(i).startTime, data.get(i).endTime, data.get(i).mode, data.get(i).mobel, "", UserResultEntity()))
        }
        adapter1!!.notifyDataSetChanged()


        Logutil.printD("data2:" + AppUtil.getRewardData())
        // A blank cache means the grid has never been composed; after a successful fetch the cache
        // is filled, and later calls take the else branch without touching the network.
        if (StringUtil.isBlank(AppUtil.getRewardData())) {
            val callBack: NetWorkCallBack.BaseCallBack = object : NetWorkCallBack.BaseCallBack {
                override fun onSuccess(result: NetWordResult?) {
                    // Parses the user list from the response data; the !! assumes a result object
                    // is always delivered on success.
                    var list = GsonUtil.GsonToList(result!!.data, UserResultEntity::class.java)
                    // Entries are paired with users purely by position: template 0 gets user 0,
                    // template 1 gets user 1, and so on.
                    var rewardEntities = GsonUtil.GsonToList(AppUtil.initDataStr, RewardEntity::class.java)
                    data2.clear()
                    for (i in rewardEntities.indices) {
                        // The template's sbJinId becomes the id of each composed entry.
                        data2.add(RewardEntity(rewardEntities.get(i).sbJinId, rewardEntities.get(i).start, rewardEntities.get(i).end, rewardEntities.get(i).date, rewardEntities.get(i).startTime, rewardEntities.get(i).endTime, rewardEntities.get(i).mode, rewardEntities.get(i).phone, rewardEntities.get(i).reward, list.get(i)))
                    }
                    // Serialises the composed list so the next initData call can rebuild the same
                    // grid from the cache.
                    AppUtil.setRewardData(GsonUtil.GsonToString(data2))
                    adapter2!!.notifyDataSetChanged()
                }

                // Shows the server's message; both the cast and msg!! require a BaseActivity host
                // and a non-null message.
                override fun onFail(result: NetWordResult?, msg: String?) {
                    (activity as BaseActivity).showCustomToast(msg!!)
                }

                override fun onBegin() {}
                override fun onEnd() {}
            }
            NetWorkRequest.getUserList(1, 50, 0, NetWorkCallBack(callBack))
        } else {
            // Cache hit: the cached JSON already holds full RewardEntity objects, users included,
            // so it is parsed and copied straight in.
            var list = GsonUtil.GsonToList(AppUtil.getRewardData(), RewardEntity::class.java)
            data2.clear()
            data2.addAll(list)
            adapter2!!.notifyDataSetChanged()
        }


    }

    /**
     * Reloads both lists every time the fragment becomes visible again, so rows published
     * elsewhere appear, but only after the first setup has finished.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (createView) {
            initData()
        }
    }

    val MODE_TRAIN = 1
    val MODE_BUS = 2
    /**
     * Travel mode for the next published row, switched by ll_train and ll_bus; it is saved as the
     * train or bus label.
     */
    var mode: Int = MODE_TRAIN
    /**
     * Two-digit start hour from format2, for example "08"; it is set when the start hour is
     * picked.
     */
    var timeStr1 = ""
    /**
     * Two-digit end hour from format2, set when the end hour is picked, even if that hour is then
     * rejected.
     */
    var timeStr2 = ""
    val format1 = SimpleDateFormat("yyyy年MM月dd日")
    val format2 = SimpleDateFormat("HH")


    fun initView() {
        // Horizontal list of locally published rows; its click listener does nothing.
        rlv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter1 = RewardAdapter(context!!, data1, false, object : RewardAdapter.OnClickListener {
            override fun onClick(position: Int) {

            }

        })
        rlv.adapter = adapter1
        rlv2.layoutManager = GridLayoutManager(context, 2);
        // The grid adapter is built with the flag true; tapping an item opens the "/app/reward"
        // route with that entry as a Serializable extra.
        adapter2 = RewardAdapter(context!!, data2, true, object : RewardAdapter.OnClickListener {
            override fun onClick(position: Int) {
                Logutil.printD("arouterEntity:" + GsonUtil.GsonToString(data2[position]))
                ARouter.getInstance().build("/app/reward")?.withSerializable("entity", data2[position])?.navigation(activity)
            }

        })
        rlv2.adapter = adapter2


        // Publishing checks origin, destination, date, time range, reward text and phone in that
        // order. The first failing check shows its toast and stops the publish.
        tv_publish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (StringUtil.isBlank(tv_start.text.toString())) {
                    (activity as BaseActivity).showCustomToast("请选择出发地")
                    return
                }
                if (StringUtil.isBlank(tv_end.text.toString())) {
                    (activity as BaseActivity).showCustomToast("请选择目的地")
                    return
                }
                if (StringUtil.isBlank(tv_start_date.text.toString())) {
                    (activity as BaseActivity).showCustomToast("请选择出发日期")
                    return
                }
                if (StringUtil.isBlank(tv_start_time.text.toString())) {
                    (activity as BaseActivity).showCustomToast("请选择出发时间")
                    return
                }
                if (StringUtil.isBlank(edt_reward.text.toString())) {
                    (activity as BaseActivity).showCustomToast("请输入悬赏金额")
                    return
                }
                // The phone must pass StringUtil.isMobileNO, not merely be non-blank.
                if (!StringUtil.isMobileNO(edt_phone.text.toString())) {
                    (activity as BaseActivity).showCustomToast("请输入正确的手机号")
                    return
                }
                NetWorkRequest.editInfo(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onBegin() {
                    }

                    override fun onSuccess(result: NetWordResult?) {
                    }

                    override fun onEnd() {
                    }

                    override fun onFail(result: NetWordResult?, msg: String?) {
                    }

                }))
                // A null id is passed, and success is judged from the value insert returns. Start
                // and end times come from timeStr1 and timeStr2, not from the tv_start_time text,
                // so "08" becomes "08:00". The mode is stored as the train or bus label.
                var rewardDao = RewardDao(null, tv_start.text.toString(), tv_end.text.toString(), tv_start_date.text.toString(), timeStr1 + ":00", timeStr2 + ":00", if (mode == MODE_TRAIN) "火车" else "大巴", edt_phone.text.toString())
                // On success, only the date, time, reward and phone fields are cleared; origin and
                // destination stay filled. initData then reloads both lists so the new row shows
                // at once.
                if (BaseApplication.getInstance().daoSession.rewardDaoDao.insert(rewardDao) > 0) {
                    (activity as BaseActivity).showCustomToast("发布成功")
                    tv_start_date.text = ""
                    tv_start_time.text = ""
                    edt_reward.setText("")
                    edt_phone.setText("")
                    initData()
                } else
                    (activity as BaseActivity).showCustomToast("网络开小差了,请重试~")

            }

        })
        // ll_train and ll_bus move the arrow indicator and set mode; they are the only places that
        // change mode.
        ll_train.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                img_uparrow1.visibility = View.VISIBLE
                img_uparrow2.visibility = View.GONE
                mode = MODE_TRAIN
            }
        })
        ll_bus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                img_uparrow1.visibility = View.GONE
                img_uparrow2.visibility = View.VISIBLE
                mode = MODE_BUS
                NetWorkRequest.editInfo(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onBegin() {
                    }

                    override fun onSuccess(result: NetWordResult?) {
                    }

                    override fun onEnd() {
                    }

                    override fun onFail(result: NetWordResult?, msg: String?) {
                    }

                }))
            }
        })
        tv_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                readData(1)
            }
        })
        tv_end.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                readData(2)
            }
        })
        tv_start_date.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTime(1)
            }
        })
        tv_start_time.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTime(2)
            }
        })
        // tv_train and tv_bus switch which panel (rl_left or rl_right) is shown and swap the
        // button styles, without changing mode.
        tv_train.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_left.visibility = View.VISIBLE
                rl_right.visibility = View.GONE
                tv_train.setBackgroundResource(R.drawable.btn_left_selected)
                tv_bus.setBackgroundResource(R.drawable.btn_right_default)
                tv_train.setTextColor(0xff3299ff.toInt())
                tv_bus.setTextColor(Color.WHITE)
                NetWorkRequest.editInfo(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onBegin() {
                    }

                    override fun onSuccess(result: NetWordResult?) {
                    }

                    override fun onEnd() {
                    }

                    override fun onFail(result: NetWordResult?, msg: String?) {
                    }

                }))
            }

        })
        tv_bus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_left.visibility = View.GONE
                rl_right.visibility = View.VISIBLE
                tv_train.setBackgroundResource(R.drawable.btn_left_default)
                tv_bus.setBackgroundResource(R.drawable.btn_right_selected)
                tv_bus.setTextColor(0xff3299ff.toInt())
                tv_train.setTextColor(Color.WHITE)
                NetWorkRequest.editInfo(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onBegin() {
                    }

                    override fun onSuccess(result: NetWordResult?) {
                    }

                    override fun onEnd() {
                    }

                    override fun onFail(result: NetWordResult?, msg: String?) {
                    }

                }))
            }
        })
        // Swaps the origin and destination texts through two locals, so each keeps the other's old
        // value.
        img_swap.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var start = tv_start.text.toString()
                var end = tv_end.text.toString()
                tv_start.text = end
                tv_end.text = start
                NetWorkRequest.editInfo(NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onBegin() {
                    }

                    override fun onSuccess(result: NetWordResult?) {
                    }

                    override fun onEnd() {
                    }

                    override fun onFail(result: NetWordResult?, msg: String?) {
                    }

                }))
            }
        })
    }

    /**
     * Loads province.json through ReadFileUtil and parses it into provinces. It builds a city list
     * for each province at the same index, so picker position options1 selects both the province
     * and its city list. index is passed through to say which field receives the choice.
     */
    fun readData(index: Int) {
        var json = ReadFileUtil.getLocation(this@RewardFragment.context!!, "province.json")
        var list = GsonUtil.GsonToList(json, NewProvinceModel::class.java)
        var provinceModels = list as ArrayList<NewProvinceModel>
        var provinces = ArrayList<NewProvinceModel>()
        var cities = ArrayList<ArrayList<NewCityModel>>()
        var areas = ArrayList<ArrayList<Any>>()
        provinces.addAll(provinceModels)

        for (i in provinceModels.indices) {
            cities.add(provinceModels[i].cityList)
            areas.add(ArrayList())
            for (j in provinceModels[i].cityList.indices) {
                areas[i].add(provinceModels[i].cityList[j].areaList)
            }
        }
        // Only provinces and cities reach the picker, so it offers two linked levels.
        showLocation(index, provinces, cities)

    }

    /**
     * options1 is the province position and options2 the city position within it. Only the city
     * name is written: into tv_start when index is 1, and into tv_end otherwise.
     */
    fun showLocation(index: Int, provinceModels: ArrayList<NewProvinceModel>, cityModels: ArrayList<ArrayList<NewCityModel>>) {
        val optionsPickerView = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                if (index == 1) {
                    tv_start.text = cityModels[options1][options2].name
                } else {
                    tv_end.text = cityModels[options1][options2].name
                }
            }
        })
                .build<Any?>()!!
        // Passing the nested city lists as the second level makes the city wheel follow the chosen
        // province.
        optionsPickerView.setPicker(provinceModels, cityModels)
        optionsPickerView.show(false)
    }

    /**
     * With index 1, shows a year-month-day picker that writes tv_start_date. Otherwise it shows an
     * hour-only picker that stores timeStr1 and then opens the end-hour picker.
     */
    fun showTime(index: Int) {
        val now: Calendar = Calendar.getInstance()
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        // set(year, month, day) changes only the date fields, so startDate keeps the current time
        // of day.
        startDate.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        // Allows dates up to one month ahead. Calendar is lenient, so month 12 rolls into January
        // of the next year, and a day past the month's end rolls forward, as with the 31st into a
        // 30-day month.
        endDate.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
        val pvTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                if (index == 1)
                    tv_start_date.text = format1.format(date)
                else {
                    // tv_start_time is not touched here; it is only written once a valid end hour
                    // is chosen.
                    timeStr1 = format2.format(date)
                    showEndTime(date)
                }
            }
        })
                .setType(if (index == 1) booleanArrayOf(true, true, true, false, false, false) else booleanArrayOf(false, false, false, true, false, false)) //年月日时分秒 的显示与否，不设置则默认全部显示
                .setTitleSize(15)
                .setTitleText("起始时间")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒") //默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()

        pvTime.show(false)
    }

    /**
     * Offers hours from the chosen start instant up to two days past the start's date. The wheel
     * opens at the current time.
     */
    fun showEndTime(startTime: Date) {
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        selectedDate.time = startTime
        // A day of month plus 2 beyond the month's end rolls into the next month under Calendar's
        // lenient rules.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 2)
        val pvTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                timeStr2 = format2.format(date)
                // Compares whole hours only: start "09" with end "07" is rejected, start "09" with
                // end "09" is accepted, and start "09" with end "14" shows "09:00 - 14:00".
                if (Integer.parseInt(timeStr2) < Integer.parseInt(timeStr1)) {
                    (activity as BaseActivity).showCustomToast("结束时间不能小于开始时间")
                    return
                }
                tv_start_time.text = "$timeStr1:00 - $timeStr2:00"
            }
        })
                .setType(booleanArrayOf(false, false, false, true, false, false)) //年月日时分秒 的显示与否，不设置则默认全部显示
                .setTitleSize(15)
                .setTitleText("结束时间")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(startDate)
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒") //默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()
        pvTime.show(false)

    }

}
