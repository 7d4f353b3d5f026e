/*
 * Profile screen that shows the user's name, phone, avatar and sex read through AppUtil, and lets
 * each row edit one of them. The sex and location pickers write the choice straight back through
 * AppUtil and update their TextView. The name and contact rows start edit screens, and the avatar
 * starts an image picker, each with a request code from the host activity. Results for those
 * screens therefore go to the activity, and getREQUEST_CODE_CHOOSE exposes the album code so the
 * result can be matched. Sign-out wipes local state before routing to /app/onekey.
 */
package com.selrono.grabb.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.selrono.grabb.R
import com.selrono.grabb.activity.BaseActivity
import com.selrono.grabb.activity.EditPhoneActivity
import com.selrono.grabb.activity.EditeInfoActivity
import com.selrono.grabb.base.BaseApplication
import com.selrono.grabb.entity.NewCityModel
import com.selrono.grabb.entity.NewProvinceModel
import com.selrono.grabb.matisse.GifSizeFilter
import com.selrono.grabb.matisse.MyGlideEngine
import com.selrono.grabb.utils.ActivityCollector
import com.selrono.grabb.utils.AppUtil
import com.selrono.grabb.utils.GsonUtil
import com.selrono.grabb.utils.Logutil
import com.selrono.grabb.utils.PropertiesUtil
import com.selrono.grabb.utils.ReadFileUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import me.yokeyword.fragmentation.SupportFragment

class MineFragment : SupportFragment() {
    /**
     * Request code passed to Matisse in openAlbum.
     */
    private val REQUEST_CODE_CHOOSE = 4

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initName()
    }


    fun initView() {
        // Stored sex codes are 1 for male and 2 for female; any other value, including one never
        // set, is shown as male.
        when(AppUtil.getUserSex()){
            1->{
                view!!.findViewById<TextView>(R.id.tv_sex).text="男"
            }
            2->{
                view!!.findViewById<TextView>(R.id.tv_sex).text="女"
            }
            else->{
                view!!.findViewById<TextView>(R.id.tv_sex).text="男"
            }
        }
        view!!.findViewById<LinearLayout>(R.id.ll_sex).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var list=ArrayList<String>()
                list.add("男")
                list.add("女")
                // options1 is the index into list, so 0 ("男") stores 1 and any other index, here
                // only 1 ("女"), stores 2; the other two indices are unused for a one-level picker.
                val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    if (options1==0){
                        view!!.findViewById<TextView>(R.id.tv_sex).text="男"
                        AppUtil.setUserSex(1)
                    }else{
                        view!!.findViewById<TextView>(R.id.tv_sex).text="女"
                        AppUtil.setUserSex(2)
                    }

                }).build<String>()
                pvOptions.setPicker(list)
                pvOptions.show()
            }
        })
        view!!.findViewById<LinearLayout>(R.id.ll_location).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                readData()
            }
        })
        view!!.findViewById<TextView>(R.id.tv_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Started from the activity rather than the fragment, so the result for
                // EditeInfoActivity.requestCod is delivered to the activity.
                ARouter.getInstance().build("/app/editinfo").navigation(activity, EditeInfoActivity.requestCod)
            }

        })
        view!!.findViewById<LinearLayout>(R.id.ll_contact).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/app/editphone").navigation(activity, EditPhoneActivity.requestCod)
            }
        })
        view!!.findViewById<LinearLayout>(R.id.ll_signout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var dialog = AlertDialog.Builder(context).setTitle("退出登录").setMessage("确定要退出登录吗?")
                        .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                //还要清除本地信息
                                PropertiesUtil.getInstance().clear()
                                ActivityCollector.clearAll()
                                BaseApplication.getInstance().daoSession.messageListDaoDao.deleteAll()
                                BaseApplication.getInstance().daoSession.conversationDaoDao.deleteAll()
                                BaseApplication.getInstance().daoSession.clear()
                                ARouter.getInstance().build("/app/onekey").navigation(activity)
                            }

                        })
                        .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                            }

                        })
                        .create()
                dialog.show()
                // The dialog creates its buttons only once it is shown, so the colors can be set
                // only after show().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            }

        })
        view!!.findViewById<ImageView>(R.id.img_head).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Runtime permissions apply from API 23. The check covers only the write
                // permission, but the request asks for both read and write with code 4, and this
                // tap does not open the album when the check fails.
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((activity!! as BaseActivity).checkPersmissionAvaiable(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openAlbum()
                    } else {
                        ActivityCompat.requestPermissions(activity!!, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 4)
                    }
                } else {
                    openAlbum()
                }
            }
        })
    }



    fun initName() {
        view!!.findViewById<TextView>(R.id.tv_name).text = AppUtil.getUserName()
        view!!.findViewById<TextView>(R.id.tv_contact).text = AppUtil.getUserPhone()
        // Glide.with throws on a destroyed activity, so the avatar load is skipped in that case.
        if (!activity!!.isDestroyed) {
            Glide.with(activity!!)
                    .load(AppUtil.getUserHead())
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(view!!.findViewById<ImageView>(R.id.img_head))
        }
    }

    fun getREQUEST_CODE_CHOOSE(): Int {
        return REQUEST_CODE_CHOOSE
    }
    fun openAlbum() {
        // Allows one image, filtered by GifSizeFilter with 320, 320 and 5 * K * K as its limits,
        // and returns the pick to the activity under REQUEST_CODE_CHOOSE.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE)
    }


    fun readData() {
        var s = ReadFileUtil.getLocation(context!!, "province.json")
        // Parses the bundled province.json asset into the first picker level.
        var location = GsonUtil.GsonToList(s, NewProvinceModel::class.java) as ArrayList<NewProvinceModel>
        //代表了省一级

        Logutil.printD("locationData:" + location.size)
        var provinceModels = ArrayList<NewProvinceModel>()
        var cityModels = ArrayList<ArrayList<NewCityModel>>()
        provinceModels.addAll(location)
        //代表了城市
        for (i in 0 until location.size) {
            // Index i of cityModels holds the city list of province i, so the two lists stay
            // parallel as the two-level picker requires.
            cityModels.add(location.get(i).getCityList())
        }
        showLocation(provinceModels, cityModels)
    }

    fun showLocation(provinceModels: ArrayList<NewProvinceModel>, cityModels: ArrayList<ArrayList<NewCityModel>>) {

        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
            AppUtil.setUserArea(cityModels[options1][options2].name)
            view!!.findViewById<TextView>(R.id.tv_city).text = cityModels[options1][options2].name
        }).build<Any>()

        pvOptions.setPicker(provinceModels, cityModels)
        pvOptions.show(false)
    }

}
