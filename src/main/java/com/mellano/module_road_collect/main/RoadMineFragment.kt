/*
 * Shows the mine tab with unuploaded and uploaded record pages, and reloads those pages each time
 * the tab becomes visible.
 */
package com.mellano.module_road_collect.main

import com.mellano.module_common.adapter.IFragPager
import com.mellano.module_common.ui.fragment.CommonMineFragment
import com.mellano.module_road_collect.ModulePagers
import com.mellano.module_road_collect.mine.MineUnuploadFragment
import com.mellano.module_road_collect.mine.MineUploadedFragment

/**
 * @desc 我的
 */
class RoadMineFragment : CommonMineFragment() {
    override fun getPagers() = arrayOf<IFragPager>(
        ModulePagers.UNUPLOAD,
        ModulePagers.UPLOADED
    )

    /**
     * Only runs when the tab becomes visible, not when it is hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            fragments.forEach {
                // Null entries and pages not yet added or not visible are skipped, and other
                // fragment types are ignored.
                if (null != it && it.isAdded && it.isVisible) {
                    if (it is MineUploadedFragment) {
                        it.loadData()
                    } else if (it is MineUnuploadFragment) {
                        it.loadData()
                    }
                }
            }
        }
    }

}
