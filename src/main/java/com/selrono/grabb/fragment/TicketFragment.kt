/*
 * Shows a two-column grid of ticket entries for one of two modes, train (mode 1, list data1) or
 * bus (mode 2, list data2), and lets the user narrow the grid to one picked city.
 * onActivityCreated runs initView, which binds the adapter to data1 and wires the toggles and the
 * location button, then request, which fills both lists from one network result. The toggles set
 * mode and swap which list the adapter shows. The city picker reads mode to choose which list
 * supplies the picked city's count and faces.
 */
package com.selrono.grabb.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selrono.grabb.R
import com.selrono.grabb.activity.BaseActivity
import com.selrono.grabb.adapter.TicketAdapter
import com.selrono.grabb.entity.AreaModel
import com.selrono.grabb.entity.NewCityModel
import com.selrono.grabb.entity.NewProvinceModel
import com.selrono.grabb.entity.TicketEntity
import com.selrono.grabb.http.NetWordResult
import com.selrono.grabb.http.NetWorkCallBack
import com.selrono.grabb.http.entity.UserResultEntity
import com.selrono.grabb.http.request.NetWorkRequest
import com.selrono.grabb.utils.GsonUtil
import com.selrono.grabb.utils.ReadFileUtil

import java.util.Random

import kotlinx.android.synthetic.main.fragment_ticket.*
import me.yokeyword.fragmentation.SupportFragment

/**
 * @功能描述：票务
 */
class TicketFragment : SupportFragment() {

    /**
     * Created in initView; every other method dereferences it with !!, so initView must run before
     * the request callback, the toggles or the picker.
     */
    var adapter: TicketAdapter? = null
    /**
     * Train entries; request's success callback appends four of them, and the grid shows them
     * while mode is 1.
     */
    var data1: ArrayList<TicketEntity> = arrayListOf()
    /**
     * Bus entries; request's success callback appends the next four, and the grid shows them while
     * mode is 2.
     */
    var data2: ArrayList<TicketEntity> = arrayListOf()
    /**
     * Set only by the two toggles; showLocation reads it to pick data1 or data2.
     */
    var mode = 1 //1:火车。2：汽车

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ticket, container, false)
    }

    /**
     * Order matters: initView creates the adapter that request's callback notifies.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        request()
    }

    fun initView() {
        rlv.layoutManager = GridLayoutManager(context, 2)
        // Starts on data1 to match the default mode 1; a click on any item opens the /app/chat
        // route whatever its position.
        adapter = TicketAdapter(context!!, data1, object : TicketAdapter.OnClickListener {
            override fun onClick(position: Int) {
                ARouter.getInstance().build("/app/chat").navigation(activity)
            }
        })
        rlv.adapter = adapter
        tv_train.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                tv_train.setBackgroundResource(R.drawable.btn_left_selected)
                tv_bus.setBackgroundResource(R.drawable.btn_right_default)

                tv_train.setTextColor(0xff3299ff.toInt())
                tv_bus.setTextColor(Color.WHITE)

                img_tag.setImageResource(R.mipmap.img_train)

                // Restores the full train list, undoing any single-city view left by the picker.
                adapter!!.data = data1
                adapter!!.notifyDataSetChanged()
                mode = 1
            }
        })
        tv_bus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                tv_train.setBackgroundResource(R.drawable.btn_left_default)
                tv_bus.setBackgroundResource(R.drawable.btn_right_selected)

                tv_bus.setTextColor(0xff3299ff.toInt())
                tv_train.setTextColor(Color.WHITE)

                img_tag.setImageResource(R.mipmap.img_bus)


                // Restores the full bus list, undoing any single-city view left by the picker.
                adapter!!.data = data2
                adapter!!.notifyDataSetChanged()
                mode = 2

            }
        })
        tv_location.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Reads the bundled province file again on each click, then opens the picker.
                readData()
            }
        })
    }

    fun request() {
        // One Random drives the first request argument (0..9) and every entry count below.
        val random = Random()
        NetWorkRequest.getUserList(
                random.nextInt(10), 50, 0,
                NetWorkCallBack(object : NetWorkCallBack.BaseCallBack {
                    override fun onSuccess(result: NetWordResult?) {
                        val lists: List<UserResultEntity> = GsonUtil.GsonToList(result!!.data, UserResultEntity::class.java)
                        // Users 0..31 give up to four faces to each of eight entries; with fewer
                        // users an entry shows fewer faces. Count is random 4..13, since
                        // nextInt(10) is 0..9 plus 4.
                        fun faces(from: Int) = ArrayList(lists.drop(from).take(4).map { it.face })
                        // Insertion order fixes the indices getIndex returns: in each list,
                        // positions 0..3 follow this order of the four preset codes.
                        data1.add(TicketEntity("北京", random.nextInt(10) + 4, faces(0), true))
                        data1.add(TicketEntity("上海", random.nextInt(10) + 4, faces(4), true))
                        data1.add(TicketEntity("广州", random.nextInt(10) + 4, faces(8), true))
                        data1.add(TicketEntity("深圳", random.nextInt(10) + 4, faces(12), true))
                        // Bus entries take faces from users 16..31, so with 32 users no face is
                        // shared with the train list.
                        data2.add(TicketEntity("北京", random.nextInt(10) + 4, faces(16), true))
                        data2.add(TicketEntity("上海", random.nextInt(10) + 4, faces(20), true))
                        data2.add(TicketEntity("广州", random.nextInt(10) + 4, faces(24), true))
                        data2.add(TicketEntity("深圳", random.nextInt(10) + 4, faces(28), true))
                        // One notify is enough, since the adapter shows only one of the two lists
                        // at a time.
                        adapter!!.notifyDataSetChanged()
                    }

                    // Requires the host to be a BaseActivity, or the cast throws; msg must also be
                    // non-null.
                    override fun onFail(result: NetWordResult?, msg: String?) {
                        (activity as BaseActivity).showCustomToast(msg!!)
                    }

                    override fun onBegin() {
                    }

                    override fun onEnd() {
                    }
                }))
    }

    fun readData() {
        var jsonData: String = ReadFileUtil.getLocation(context!!, "province.json")
        // The cast requires GsonToList to return an ArrayList, or it throws ClassCastException.
        val options1Items = GsonUtil.GsonToList(jsonData, NewProvinceModel::class.java) as ArrayList<NewProvinceModel>
        val options2Items = ArrayList<ArrayList<NewCityModel>>()
        val options3Items = ArrayList<ArrayList<ArrayList<AreaModel>>>()
        var options1Items_01 = ArrayList<NewProvinceModel>()
        options1Items_01.addAll(options1Items)
        // For each province i, options2Items[i] is its city list, so picker indices (i, c) select
        // cityList[c]; an empty province list skips the loop, as 0..-1 is empty.
        for (i in 0..options1Items.size - 1) {
            options2Items.add(options1Items[i].cityList)
            options3Items.add(ArrayList<ArrayList<AreaModel>>())
            for (c in 0..options1Items[i].cityList.size - 1) {
                options3Items[i].add((options1Items[i].cityList[c].areaList))
            }
        }
        // Passes a copy of the province list plus the per-province city lists; the picker shows
        // only these two levels.
        showLocation(options1Items_01, options2Items)
    }

    fun showLocation(provinceModels: ArrayList<NewProvinceModel>,
                     cityModels: ArrayList<ArrayList<NewCityModel>>) {
        //条件选择器
        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
            tv_location.setText(cityModels[options1][options2].name)
            // A fresh one-entry list, so after a pick the grid shows just that city until a toggle
            // restores the full list.
            var data = ArrayList<TicketEntity>()


            // These four codes must match the cases in getIndex. Any other code falls to the else
            // branch and never indexes data1 or data2.
            // Until request() has filled the shown list, a preset city is shown like any other.
            val loaded = (if (mode == 1) data1 else data2).isNotEmpty()
            when (if (loaded) cityModels[options1][options2].code else 0) {
                110000, 310000, 440100, 440300 -> {
                    if (mode == 1) {
                        // Count and faces are copied from the preset entry at getIndex; for
                        // example, with mode 1 and code 310000, getIndex returns 1, the second
                        // entry of data1.
                        data.add(TicketEntity(cityModels[options1][options2].name, data1[getIndex(cityModels[options1][options2].code)].num, data1[getIndex(cityModels[options1][options2].code)].imgs, true))
                    } else {
                        data.add(TicketEntity(cityModels[options1][options2].name, data2[getIndex(cityModels[options1][options2].code)].num, data2[getIndex(cityModels[options1][options2].code)].imgs, true))
                    }

                }
                else -> {
                    // Any other city, or any city before loading, shows count 0, no faces and the
                    // flag false.
                    data.add(TicketEntity(cityModels[options1][options2].name, 0, ArrayList<String>(), false))
                }
            }

            adapter!!.data = data
            adapter!!.notifyDataSetChanged()

        }).build<Any>()

        // Two levels are set, so the listener reads only options1 and options2.
        pvOptions.setPicker(provinceModels, cityModels)//二级选择器
        pvOptions.show(false)
    }

    /**
     * Maps each of the four preset codes to its position in data1 and data2, as set by the order
     * in request.
     */
    fun getIndex(code: Int): Int {
        when (code) {
            110000 -> return 0
            310000 -> return 1
            440100 -> return 2
            440300 -> return 3
        }
        // Any other code yields 0, but showLocation only calls this for the four listed codes.
        return 0
    }
}
