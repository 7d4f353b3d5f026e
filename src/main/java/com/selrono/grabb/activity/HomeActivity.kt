/*
 * Hosts five bottom tabs and passes results from child screens and permission prompts on to
 * MineFragment. All five fragments are created up front, but each one joins the fl_contair
 * container only the first time its tab is shown; after that it is hidden or shown rather than
 * replaced. lastFragment is the shared index that ties the fragments list, the two icon arrays and
 * the two view lists together. Each tab listener restyles the old tab and the new one, calls
 * switchFragment, and only then moves lastFragment.
 */
package com.selrono.grabb.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selrono.grabb.R
import com.selrono.grabb.fragment.MatchFragment
import com.selrono.grabb.fragment.MessageFragment
import com.selrono.grabb.fragment.MineFragment
import com.selrono.grabb.fragment.RewardFragment
import com.selrono.grabb.fragment.TicketFragment
import com.selrono.grabb.http.NetWordResult
import com.selrono.grabb.http.NetWorkCallBack
import com.selrono.grabb.http.request.NetWorkRequest
import com.selrono.grabb.utils.AppUtil
import com.zhihu.matisse.Matisse

class HomeActivity : BaseActivity() {


    /**
     * Index, from 0 to 4, of the tab currently shown. It starts at 0 because initView shows the
     * ticket fragment first. switchFragment reads it to find which fragment to hide.
     */
    var lastFragment: Int = 0

    var ticketFragment: TicketFragment = TicketFragment()
    var rewardFragment: RewardFragment = RewardFragment()
    var matchFragment: MatchFragment = MatchFragment()
    var messageFragment: MessageFragment = MessageFragment()
    var mineFragment: MineFragment = MineFragment()

    /**
     * Both lists are filled in initView in tab order, so index i here matches fragments,
     * tabDefaults and tabSelects at i.
     */
    var img_tabs: ArrayList<ImageView> = ArrayList()
    var tv_tabs: ArrayList<TextView> = ArrayList()

    var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Icon for tab i while it is not selected. tabSelects holds the highlighted icon at the same
     * index.
     */
    val tabDefaults = intArrayOf(
        R.mipmap.icon_tab1_default,
        R.mipmap.icon_tab2_default,
        R.mipmap.icon_tab3_default,
        R.mipmap.icon_tab4_default,
        R.mipmap.icon_tab5_default
    )

    val tabSelects = intArrayOf(
        R.mipmap.icon_tab1_selected,
        R.mipmap.icon_tab2_selected,
        R.mipmap.icon_tab3_selected,
        R.mipmap.icon_tab4_selected,
        R.mipmap.icon_tab5_selected
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        initView()
    }

    /**
     * Only RESULT_OK is acted on. A cancelled child screen goes straight to the super call without
     * touching MineFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK){
            when (requestCode) {
                EditeInfoActivity.requestCod -> mineFragment.initName()
                // album picker result: store the chosen image as the user's head
                mineFragment.getREQUEST_CODE_CHOOSE() -> {
                    // Only the first Uri from Matisse.obtainResult is kept, stored in its string
                    // form. This happens before the fragment is refreshed and
                    // NetWorkRequest.upload is started.
                    AppUtil.setUserHead(Matisse.obtainResult(data!!)[0].toString())
                    mineFragment.initName()

                    NetWorkRequest.upload(
                        NetWorkCallBack(
                            object : NetWorkCallBack.BaseCallBack {
                                override fun onBegin() {
                                }

                                override fun onSuccess(result: NetWordResult) {

                                }

                                override fun onFail(result: NetWordResult, msg: String) {

                                }

                                override fun onEnd() {
                                }
                            })
                    )

                }
                EditPhoneActivity.requestCod -> {
                    mineFragment.initName()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 4 is handled here. If it is refused, a toast is shown and openAlbum is
        // not called; any other code is ignored.
        when(requestCode){
            // permission request made before opening the album
            4 -> {
                if (!verifyPermissions(grantResults)){
                    showCustomToast("请开启权限")
                }else {
                    mineFragment.openAlbum()
                }
            }
        }
    }

    /**
     * Must run after setContentView, because every view here is looked up by id. At startup only
     * the first fragment is added, using a plain commit; switchFragment adds the others when they
     * are first needed.
     */
    fun initView() {

        fragments.add(ticketFragment)
        fragments.add(rewardFragment)
        fragments.add(matchFragment)
        fragments.add(messageFragment)
        fragments.add(mineFragment)

        supportFragmentManager.beginTransaction().add(R.id.fl_contair, fragments[0]).show(ticketFragment).commit()

        img_tabs.add(findViewById<ImageView>(R.id.img_tab1))
        img_tabs.add(findViewById<ImageView>(R.id.img_tab2))
        img_tabs.add(findViewById<ImageView>(R.id.img_tab3))
        img_tabs.add(findViewById<ImageView>(R.id.img_tab4))
        img_tabs.add(findViewById<ImageView>(R.id.img_tab5))

        tv_tabs.add(findViewById<TextView>(R.id.tv_tab1))
        tv_tabs.add(findViewById<TextView>(R.id.tv_tab2))
        tv_tabs.add(findViewById<TextView>(R.id.tv_tab3))
        tv_tabs.add(findViewById<TextView>(R.id.tv_tab4))
        tv_tabs.add(findViewById<TextView>(R.id.tv_tab5))

        // Each listener repeats these steps with its own index. It returns early if its tab is
        // already shown, resets the old tab to its default icon and grey text, highlights this
        // tab, switches fragments, and then records the index. For example, tapping the third tab
        // while lastFragment is 0 resets tab 0 and highlights tab 2. It then hides ticketFragment,
        // adds matchFragment if needed, shows it and sets lastFragment to 2.
        findViewById<LinearLayout>(R.id.ll_tab1).setOnClickListener {
            if (lastFragment == 0) {
                return@setOnClickListener
            }
            img_tabs.get(lastFragment).setImageResource(tabDefaults.get(lastFragment))
            tv_tabs.get(lastFragment).setTextColor(0xFFA7A9BC.toInt())
            img_tabs.get(0).setImageResource(tabSelects.get(0))
            tv_tabs.get(0).setTextColor(0xFF3385FF.toInt())
            switchFragment(0)
            // This must come after switchFragment. If it were set first, switchFragment would hide
            // the new fragment instead of the old one, and the previous fragment would stay
            // visible.
            lastFragment = 0
        }

        findViewById<LinearLayout>(R.id.ll_tab2).setOnClickListener {
            if (lastFragment == 1) {
                return@setOnClickListener
            }
            img_tabs.get(lastFragment).setImageResource(tabDefaults.get(lastFragment))
            tv_tabs.get(lastFragment).setTextColor(0xFFA7A9BC.toInt())
            img_tabs.get(1).setImageResource(tabSelects.get(1))
            tv_tabs.get(1).setTextColor(0xFF3385FF.toInt())
            switchFragment(1)
            lastFragment = 1
        }

        findViewById<LinearLayout>(R.id.ll_tab3).setOnClickListener {
            if (lastFragment == 2) {
                return@setOnClickListener
            }
            img_tabs.get(lastFragment).setImageResource(tabDefaults.get(lastFragment))
            tv_tabs.get(lastFragment).setTextColor(0xFFA7A9BC.toInt())
            img_tabs.get(2).setImageResource(tabSelects.get(2))
            tv_tabs.get(2).setTextColor(0xFF3385FF.toInt())
            switchFragment(2)
            lastFragment = 2
        }

        findViewById<LinearLayout>(R.id.ll_tab4).setOnClickListener {
            if (lastFragment == 3) {
                return@setOnClickListener
            }
            img_tabs.get(lastFragment).setImageResource(tabDefaults.get(lastFragment))
            tv_tabs.get(lastFragment).setTextColor(0xFFA7A9BC.toInt())
            img_tabs.get(3).setImageResource(tabSelects.get(3))
            tv_tabs.get(3).setTextColor(0xFF3385FF.toInt())
            switchFragment(3)
            lastFragment = 3
        }
        findViewById<LinearLayout>(R.id.ll_tab5).setOnClickListener {
            if (lastFragment == 4) {
                return@setOnClickListener
            }
            img_tabs.get(lastFragment).setImageResource(tabDefaults.get(lastFragment))
            tv_tabs.get(lastFragment).setTextColor(0xFFA7A9BC.toInt())
            img_tabs.get(4).setImageResource(tabSelects.get(4))
            tv_tabs.get(4).setTextColor(0xFF3385FF.toInt())
            switchFragment(4)
            lastFragment = 4
        }
    }

    /**
     * Hides the current fragment and shows the one at index in a single transaction. The isAdded
     * check stops a fragment from being added twice, which FragmentManager rejects.
     * commitNowAllowingStateLoss runs the transaction at once, so isAdded is already true by the
     * next tap, and it does not throw after the activity's state has been saved.
     */
    fun switchFragment(index: Int) {
        var beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.hide(fragments[lastFragment])
        if (!fragments[index].isAdded) {
            beginTransaction.add(R.id.fl_contair, fragments[index])
        }
        beginTransaction.show(fragments[index]).commitNowAllowingStateLoss()
    }
}
