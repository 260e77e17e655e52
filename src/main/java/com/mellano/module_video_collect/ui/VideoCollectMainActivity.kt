/*
 * Runs a three-tab screen (collect, collect list, offline package) and links its fragments through
 * callbacks. A success in the collect tab refreshes the list's count and contents. Choosing a
 * route in the list switches to tab 0 and starts collecting that route. Going back from the list
 * or offline tab ends collecting. On first resume it asks the model for the route type; if none is
 * chosen, it shows a one-time dialog built from the two labels added in initTabView and saves the
 * matching code.
 */
package com.mellano.module_video_collect.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.mellano.module_common.ICommonCallback
import com.mellano.module_common.ui.activity.CommonTabActivity
import com.mellano.module_common.view_model.ActivityFragmentShareEntity
import com.mellano.module_common.view_model.ActivityFragmentViewModel
import com.mellano.module_common.view_model.ViewModelFactory
import com.mellano.module_video_collect.R
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.mellano.module_video_collect.model.VideoCollectModel
import com.mellano.module_video_collect.ui.fragment.VideoCollectCollectFragment
import com.mellano.module_video_collect.ui.fragment.VideoCollectListFragment
import com.mellano.module_video_collect.ui.fragment.VideoCollectOfflineFragment
import com.mellano.module_video_collect.view.dialog.ScreenRouteTypeDialog
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.garbelix.analyze.JsonAnalyzeUtils

class VideoCollectMainActivity : CommonTabActivity() {

    private val tag = "VideoCollectMainActivity"

    /**
     * This is a var because a restored fragment can replace it in initTabView; on success the
     * callback reads collectList at call time, so it reaches whichever list instance is current.
     */
    private var collectCollect = VideoCollectCollectFragment(object : ICommonCallback {
        override fun onActionSuccess(which: String?) {
            collectList.updateNum()
            collectList.updateFragment(false)
        }
    })
    private var collectList = VideoCollectListFragment()
    /**
     * Back from the offline tab ends collecting with exit(false), on whichever collect instance is
     * current at that moment.
     */
    private var offline = VideoCollectOfflineFragment(object : ICommonCallback {
        override fun onFragmentBack() {
            collectCollect.exit(false)
        }
    })

    /**
     * The order sets the tab indices: 0 collect, 1 list, 2 offline. selectTab calls, the f0 to f2
     * lookups and the tab icon and text getters all depend on this order.
     */
    override fun getPagers(): ArrayList<Fragment> {
        val pagers = arrayListOf<Fragment>()
        pagers.add(collectCollect)
        pagers.add(collectList)
        pagers.add(offline)
        return pagers
    }

    override fun getOneIcon(): Int {
        return R.drawable.selector_tab_video_collect_index
    }

    override fun getTwoIcon(): Int {
        return R.drawable.selector_tab_video_collect_list
    }

    override fun getThreeIcon(): Int {
        return R.drawable.selector_tab_video_collect_offline
    }

    /**
     * The title goes to the fragments through an activity-scoped ViewModel instead of their
     * arguments.
     */
    override fun initTabView(view: View, save: Bundle?, intent: Intent?, title: String?) {
        val shareEntity = ActivityFragmentShareEntity()
        shareEntity.title = title
        val model = ViewModelProvider(this, ViewModelFactory()).get(
            ActivityFragmentViewModel::class.java
        )
        model.shareValue(shareEntity)

        // These strings are the dialog's options, and the second must equal ROUTE_TYPE_TB_VALUE
        // for onSure to map it to code "2".
        list.add("年报路线")
        list.add("投保路线")

        // After recreation the pager's restored pages replace the new instances, and take over
        // their callbacks.
        if (save != null) {
            (supportFragmentManager.findFragmentByTag("f0") as? VideoCollectCollectFragment)?.let { it.callBack = collectCollect.callBack; collectCollect = it }
            (supportFragmentManager.findFragmentByTag("f1") as? VideoCollectListFragment)?.let { collectList = it }
            (supportFragmentManager.findFragmentByTag("f2") as? VideoCollectOfflineFragment)?.let { it.callBack = offline.callBack; offline = it }
        }
        // The callback is set after the restore step, so it lands on the list instance that is
        // actually shown.
        collectList.setCallback(object : ICommonCallback {
            override fun onFragmentBack() {
                collectCollect.exit(false)
            }

            // A null object is ignored, and a non-null object must be a VideoCollectRoute or the
            // cast throws. The tab switches to collect before the route starts.
            override fun onAction(obj: Any?) {
                if (obj == null) {
                    return
                }
                val entity = obj as VideoCollectRoute
                selectTab(0)
                collectCollect.collectListStart(entity)
            }
        })
        // This is null with no intent, and 0 when the extra is missing.
        val position = intent?.getIntExtra("position", 0)

        binding.viewPager.postDelayed(Runnable {
            // Only position 1 changes the tab, 500 ms later on the pager's queue; any other value
            // keeps the starting tab.
            if(position != null && position == 1){
                selectTab(1)
            }
        },500)

        LoggerUtils.logD(tag, "视频采集首页 title:${title} position:${position}")
    }

    /**
     * The model is created lazily on first use, which is the route-type request on first resume.
     */
    private val model by lazy { VideoCollectModel() }

    /**
     * The route type is checked only on the first resume, not on later ones.
     */
    override fun onFirstResume() {
        getRouteType()
    }

    /*
    路线类型
    0：未选择（默认）；
    1：年报路线；
    2：投保路线；
     */
    private fun getRouteType() {
        showLoadingDialog()
        // The error is not used here. Only the exact string "0" opens the dialog; null or any
        // other code is only logged.
        model.getCollectRouteType { data, error ->
            disLoadingDialog()
            if ("0" == data) {
                showSelectRouteTypeDialog()
            }
            LoggerUtils.logD(tag, "获取路线类型 data:${data}")
        }
    }

    private fun setRouteType(type: String) {
        showLoadingDialog()
        model.setCollectRouteType(type) { data, error ->
            disLoadingDialog()
            // The check is against true, so both null and false show the error toast.
            if (data == true) {
                toastSuccess("操作成功")
            } else {
                toastError(error)
            }
            LoggerUtils.logD(tag, "获取路线类型 data:${data}")
        }
    }

    private val list = arrayListOf<String>()

    private fun showSelectRouteTypeDialog() {
        ScreenRouteTypeDialog(this, object : ScreenRouteTypeDialog.IScreenRouteTypeCallback {
            override fun onSure(value: String?) {
                // The default is code "1": any value but the exact insurance label, null included,
                // saves "1"; "投保路线" saves "2".
                var type = ROUTE_TYPE_NB
                if (ROUTE_TYPE_TB_VALUE == value) {
                    type = ROUTE_TYPE_TB
                }
                setRouteType(type)
                LoggerUtils.logD(tag, "选择选择 value：$value")
            }

        }).showDialog(
            DialogConfig.Builder()
                .setTitle("路线类型")
                .setToast("请选择采集数据来源，选择之后不可修改")
                .setSure("确定")
                .setObject(JsonAnalyzeUtils.fromObject2Json(list))
                .build()
        )
    }

    companion object {

        /**
         * The extras are read back in initTabView, where position 1 selects the list tab.
         */
        fun show(context: Context, title: String, position: Int) {
            val intent = Intent(context, VideoCollectMainActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

        /**
         * Codes "0" to "2" are what the model exchanges; the *_VALUE labels must match the entries
         * in list.
         */
        const val ROUTE_TYPE_UN_SELECT = "0"           //未选择

        const val ROUTE_TYPE_NB = "1"           //年报路线

        const val ROUTE_TYPE_NB_VALUE = "年报路线"           //年报路线

        const val ROUTE_TYPE_TB = "2"           //投保路线

        const val ROUTE_TYPE_TB_VALUE = "投保路线"           //投保路线
    }

    /**
     * The text getters follow the same pager order as the icon getters.
     */
    override fun getOneText(): String {
        return "采集"
    }

    override fun getThreeText(): String {
        return "离线包"
    }

    override fun getTwoText(): String {
        return "采集列表"
    }
}
