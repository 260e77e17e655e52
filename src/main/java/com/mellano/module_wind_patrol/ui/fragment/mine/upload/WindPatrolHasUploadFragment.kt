/*
 * Lists the "已上传" tab without an upload callback, loading on first resume and reloading from page
 * 1 on search.
 */
package com.mellano.module_wind_patrol.ui.fragment.mine.upload

class WindPatrolHasUploadFragment : WindPatrolBaseUploadFragment("已上传", null) {

    override fun onFirstResume() {
        load(curSearch)
    }

    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        loadData(search, page, size)
    }
}
