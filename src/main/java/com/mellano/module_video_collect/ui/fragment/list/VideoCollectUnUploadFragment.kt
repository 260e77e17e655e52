/*
 * Shows the collected video records that are still waiting to be uploaded, with upload for one
 * record or for a batch. Each load asks the base class for page 1 with the current search, and the
 * reply arrives in updateUI, which fills the adapter and resets the bottom selection bar. Row taps
 * open the details screen; the select-all bar and the per-row check boxes both rebuild selectList
 * from the adapter's rows. submitData sends one request per record and reloads the list once the
 * last reply is in. A details screen that reports a change also triggers a reload.
 */
package com.mellano.module_video_collect.ui.fragment.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.mellano.module_common.ICommonCallback
import com.mellano.module_video_collect.VideoCollectUtils
import com.mellano.module_video_collect.adapter.VideoCollectAdapter
import com.mellano.module_video_collect.entity.VideoCollectRoute
import com.mellano.module_video_collect.ui.fragment.details.VideoCollectDetailsFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect
import com.garbelix.network.okhttp.entity.imp.PageListResult

class VideoCollectUnUploadFragment(var callBack: ICommonCallback? = null) : VideoCollectListBaseFragment() {

    /**
     * Built on first use, so mContext must already be an Activity by the time initListView
     * attaches it.
     */
    private val adapter: VideoCollectAdapter by lazy {
        VideoCollectAdapter(mContext as Activity, "未上传", this)
    }
    private var commonBottomSelect: CustomBottomSelect? = null
    /**
     * Records currently checked; null means none, and every updateUI sets it back to null.
     */
    private var selectList: ArrayList<VideoCollectRoute>? = null

    override fun initListView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter

        binding.bottomSelect.visibility = View.VISIBLE
        commonBottomSelect = binding.bottomSelect
        commonBottomSelect!!.setTitle("批量上传", "您确定要批量上传？")
        commonBottomSelect!!.setCallback(mContext as Activity, object : CustomBottomSelect.IBottomSelectCallback {
            override fun onSelect(select: Boolean) {
                allSelect(select)
            }

            override fun onSubmit() {
                // With nothing selected the submit button does nothing.
                if (null != selectList) {
                    submitData(selectList!!)
                }
            }
        })
    }

    override fun onFirstResume() {
        load(curSearch)
    }

    /**
     * Used from outside to rerun the list with a new search term.
     */
    fun updateData(search: String) {
        page = 1
        load(search)
    }

    private fun load(search: String) {
        // Every load asks for page 1, so the page is reset and updateUI replaces the rows.
        page = 1
        loadData("未上传", "", "", search, 1, size)
    }

    override fun updateUI(error: String, data: PageListResult<VideoCollectRoute>) {
        // False on an error or an empty page, which hides the batch bar.
        var hasData = true
        if (StringUtils.isEmpty(error)) {
            if (page == 1) {
                adapter.setData(data.list)
            } else {
                adapter.addData(data.list)
            }
            adapter.setHasMore(!data.isLastPage)
            if (data.list.isEmpty()) {
                hasData = false
            }
        } else {
            toastError(error)
            hasData = false
        }

        // The adapter may now hold new rows, so the old selection and its count (shown as 0) are
        // dropped.
        selectList = null
        commonBottomSelect?.showLayout(hasData)
        commonBottomSelect?.updateSelectStatus(0)
    }

    override fun onItemClick(view: View, position: Int, data: VideoCollectRoute) {
        VideoCollectDetailsFragment.show(view.context, this, data.id, false)
    }

    override fun onSelect(view: View, position: Int, detailed: VideoCollectRoute) {
        // Flips the row's check state, redraws that one row, then recounts the whole selection
        // from the adapter so the bar's count is always exact.
        detailed.isSelect = !detailed.isSelect
        adapter.updateData(detailed, position)
        selectList = VideoCollectUtils.getSelectData(adapter.getData())
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    override fun onItemUpload(position: Int, data: VideoCollectRoute) {
        // A single upload goes through the same batch path as a one-element list.
        val datas = ArrayList<VideoCollectRoute>()
        datas.add(data)
        submitData(datas)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a details result that carries needUpdate=true causes a reload and notifies
        // callBack.
        if (resultCode == VideoCollectDetailsFragment.DETAILS_RESULT_CODE && null != data) {
            val needUpdate = data.getBooleanExtra("needUpdate", false)
            if (needUpdate) {
                load(curSearch)
                callBack?.onActionSuccess("视频采集-未上传-详情")
            }
        }
    }


    /**
     * A true flag unchecks every row and leaves selectList null; false checks every row and
     * collects them all, e.g. 5 rows give a count of 5.
     */
    private fun allSelect(select: Boolean) {
        selectList = if (select) {
            adapter.updateAllData(VideoCollectUtils.cancelAllSelectData(adapter.getData()))
            null
        } else {
            adapter.updateAllData(VideoCollectUtils.allSelectData(adapter.getData()))
            VideoCollectUtils.getSelectData(adapter.getData())
        }
        commonBottomSelect?.updateSelectStatus(CollectionUtils.listSize(selectList))
    }

    private fun submitData(selectList: ArrayList<VideoCollectRoute>) {
        val dataSize = CollectionUtils.listSize(selectList)
        // An empty or null list returns before the loading dialog is shown.
        if (dataSize <= 0) {
            return
        }

        showLoadingDialog()
        // Sends one request per record. Only after every reply has arrived is the dialog closed
        // and a toast shown; any failed record makes the whole batch report failure. Uploaded
        // records are deleted locally, so the list reloads whenever at least one succeeded.
        var finished = 0
        var succeeded = 0
        var failed = false
        var failError = ""
        for (i in 0 until dataSize) {
            model.submitData(mContext as Activity, true, selectList[i]) { data, error ->
                finished++
                if (StringUtils.isEmpty(error) && null != data) {
                    succeeded++
                } else if (!failed) {
                    failed = true
                    // Only the first failure's message is kept for the final toast.
                    failError = error ?: ""
                }
                // Example: 3 records where the second fails, so finished reaches 3 with
                // succeeded=2; the list reloads and the first error is shown.
                if (finished == dataSize) {
                    disLoadingDialog()
                    if (succeeded > 0) {
                        load(curSearch)
                        callBack?.onActionSuccess("视频采集-未上传")
                    }
                    if (!failed) {
                        toastSuccess("上传成功")
                    } else {
                        toastError(failError)
                    }
                }
            }
        }
    }
}
