/*
 * Screen for choosing a departure city, a destination city and a travel date, then opening the
 * /app/match route. The three rows open pickers. readData loads province.json and passes the
 * provinces and their cities to showLocation, whose selection writes a city name into tv_start or
 * tv_end. showTime limits the date to the span from today to one month ahead and writes it to
 * tv_time. The swap and match actions both check the fields in order and report the first empty
 * one through HomeActivity's toast, so the host activity must be a HomeActivity.
 */
package com.selrono.grabb.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.selrono.grabb.R
import com.selrono.grabb.activity.HomeActivity
import com.selrono.grabb.entity.NewCityModel
import com.selrono.grabb.entity.NewProvinceModel
import com.selrono.grabb.utils.GsonUtil
import com.selrono.grabb.utils.ReadFileUtil
import com.selrono.grabb.utils.StringUtil
import kotlinx.android.synthetic.main.fragment_match.*
import me.yokeyword.fragmentation.SupportFragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class MatchFragment : SupportFragment() {

    companion object {
        val REQUEST_MATCH_START = 31
        val REQUEST_MATCH_END = 32
    }

    /**
     * Formats the chosen date as zero-padded year-month-day text, so a month of 3 shows as 03.
     */
    val format = SimpleDateFormat("yyyy-MM-dd")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView has returned, so requireView() and the synthetic tv_start,
        // tv_end and tv_time references resolve to the inflated layout.
        initView()
    }

    fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ll_start).setOnClickListener {
            readData(1)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_end).setOnClickListener {
            readData(2)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_time).setOnClickListener {
            showTime()
        }

        requireView().findViewById<ImageView>(R.id.img_swap).setOnClickListener {
            // Swapping needs both cities. A blank field shows a toast and leaves both texts
            // unchanged.
            if (StringUtil.isBlank(tv_start.text.toString())) {
                (activity as HomeActivity).showCustomToast("请选择出发城市")
                return@setOnClickListener
            }

            if (StringUtil.isBlank(tv_end.text.toString())) {
                (activity as HomeActivity).showCustomToast("请选择目的城市")
                return@setOnClickListener
            }

            val start = tv_start.text.toString()
            val end = tv_end.text.toString()

            // Both texts are read into locals before either is written, so neither value is lost.
            tv_start.setText(end)
            tv_end.setText(start)
        }

        requireView().findViewById<TextView>(R.id.tv_match).setOnClickListener {
            if (StringUtil.isBlank(tv_start.text.toString())) {
                (activity as HomeActivity).showCustomToast("请选择出发城市")
                return@setOnClickListener
            }

            if (StringUtil.isBlank(tv_end.text.toString())) {
                (activity as HomeActivity).showCustomToast("请选择目的城市")
                return@setOnClickListener
            }

            // Matching also needs a date. Navigation happens only when all three fields are
            // non-blank.
            if (StringUtil.isBlank(tv_time.text.toString())) {
                (activity as HomeActivity).showCustomToast("请选择出发日期")
                return@setOnClickListener
            }

            ARouter.getInstance().build("/app/match").navigation(activity)
        }
    }

    /**
     * Picks the field that showLocation fills: index 1 targets tv_start, any other value targets
     * tv_end.
     */
    fun readData(index: Int) {
        val jsonData = ReadFileUtil.getLocation(requireContext(), "province.json")
        val provinces = GsonUtil.GsonToList(jsonData, NewProvinceModel::class.java) as ArrayList<NewProvinceModel>

        val provinceEntities = ArrayList<NewProvinceModel>()
        val cityEntities = ArrayList<ArrayList<NewCityModel>>()
        val countyEntities = ArrayList<ArrayList<Any>>()

        provinceEntities.addAll(provinces)

        // cityEntities[i] is the city list of provinces[i], so the picker's province and city
        // indices map directly to a city.
        for (i in provinces.indices) {
            // 遍历该省份的所有城市
            cityEntities.add(provinces[i].cityList)
            val cityList = ArrayList<Any>()

            for (c in provinces[i].cityList.indices) {
                cityList.add(provinces[i].cityList[c].areaList)
            }
            countyEntities.add(cityList)// 省份所有的县级市
        }

        showLocation(index, provinceEntities, cityEntities)
    }

    fun showLocation(index: Int, provinceEntities: ArrayList<NewProvinceModel>, cityEntities: ArrayList<ArrayList<NewCityModel>>) {
        // options1 selects the province and option2 the city within it. options3 is ignored
        // because only two columns are set. For example, options1=2 and option2=0 gives the first
        // city of the third province.
        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, _ ->
            if (index == 1) {
                tv_start.text = cityEntities[options1][option2].name
            } else {
                tv_end.text = cityEntities[options1][option2].name
            }
        }).build<Any>()

        pvOptions.setPicker(provinceEntities, cityEntities)
        pvOptions.show(false)
    }

    fun showTime() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // set(year, month, day) keeps the hour and minute from getInstance, so the range begins at
        // the current moment today.
        startDate.set(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH], selectedDate[Calendar.DATE])
        // MONTH + 1 relies on Calendar's lenient rollover. Month 11 becomes 12, which rolls into
        // January of the next year. Day 31 followed by a 30-day month rolls into the month after
        // that.
        endDate.set(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH] + 1, selectedDate[Calendar.DATE])

        // The type array shows only the year, month and day columns. Outside taps do not cancel
        // the picker, and the wheel opens on today.
        val pvTime = TimePickerBuilder(context, OnTimeSelectListener { selectDate, _ ->
            tv_time.text = format.format(selectDate)
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleSize(20)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build()

        pvTime.show(false)
    }

}
