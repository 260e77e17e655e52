/*
 * Lists the "未上传" tab, whose bottom bar selects and uploads rows, with callBack notified after an
 * upload.
 */
package com.mellano.module_wind_patrol.ui.fragment.mine.upload

import com.mellano.module_common.ICommonCallback

class WindPatrolUnUploadFragment(callBack: ICommonCallback? = null) :
    WindPatrolBaseUploadFragment("未上传", callBack) {

    /**
     * 首次加载界面
     */
    override fun onFirstResume() {
        load(curSearch)
    }

    /**
     * 加载数据
     */
    fun updateData(search: String) {
        // Page 1 makes updateData replace the rows and clear the selection.
        page = 1
        load(search)
    }


    /**
     * 加载数据
     */
    private fun load(search: String) {
        loadData(search, page, size)
    }
}
