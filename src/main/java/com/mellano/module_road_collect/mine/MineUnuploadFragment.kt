/*
 * Lists the locally saved road projects that match the search box text, and lets the user upload,
 * delete or open each one. The list reloads on every resume, on each search, and after each
 * delete. loadData suspends on loadLocal, which queries on the IO dispatcher, then fills the
 * adapter as one final page and shows the empty view when no rows come back. Upload shows a
 * loading dialog; an empty message marks the road status "2", saves it, then deletes it locally.
 */
package com.mellano.module_road_collect.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mellano.module_common.adapter.CommonListAdapter
import com.mellano.module_common.extention.adjustMarginMineFragment
import com.mellano.module_common.extention.coroutine.launch
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_db.entity.TRoadProject
import com.mellano.module_road_collect.R
import com.mellano.module_road_collect.databinding.FragRoadMineUnuploadBinding
import com.mellano.module_road_collect.databinding.ItemRoadMineUnuploadBinding
import com.mellano.module_road_collect.model.RoadCollectModel
import com.mellano.module_road_collect.model.RoadUploadModel
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch as launchScoped
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

open class MineUnuploadFragment : BaseFragment(), CommonListAdapter.Callback<TRoadProject> {
    lateinit var binding: FragRoadMineUnuploadBinding
    protected val model: RoadCollectModel by lazy { RoadCollectModel() }
    val uploadModel: RoadUploadModel by lazy { RoadUploadModel() }
    /**
     * The fragment is its own callback, so rows are laid out and bound by getItemLayoutId and
     * onBindViewHolder below.
     */
    val adapter: CommonListAdapter<TRoadProject> by lazy { CommonListAdapter(this) }
    override fun getLayoutId() = R.layout.frag_road_mine_unupload

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragRoadMineUnuploadBinding.bind(view)

        binding.listView.adapter = adapter
        // A search reloads the whole list with the current input text as the filter.
        binding.searchView.setOnSearchClickListener { loadData() }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here makes the list match the database each time the fragment comes back to
        // the foreground.
        loadData()
    }

    /**
     * Left empty because loadData fetches every matching row at once.
     */
    override fun onLoadMore() {
    }

    open fun loadData() {
        launch {
            val list = loadLocal()
            adapter.setData(list)
            // All rows arrive in one batch, so they are marked as the last page and no further
            // page is requested.
            adapter.isLastPage(true)
            binding.flEmptyData.visibility = if (adapter.list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    //加载本地数据
    private suspend fun loadLocal(): List<TRoadProject> = suspendCancellableCoroutine { continuation ->
        launch(Dispatchers.IO) {
            val inputText = binding.searchView.inputText
            // The search text is the filter for loadLocalByLdmcOrLdbm.
            val list = model.loadLocalByLdmcOrLdbm(inputText)

            // Resumes loadData with the rows, and loadData then updates the adapter after the
            // suspension.
            continuation.resume(list)
        }
    }

    override fun getItemLayoutId() = R.layout.item_road_mine_unupload
    override fun onBindViewHolder(holder: CommonListAdapter.VH, data: TRoadProject, position: Int) {
        val binding = ItemRoadMineUnuploadBinding.bind(holder.itemView)
        binding.llOptions.visibility = View.VISIBLE
        binding.arrowImg.visibility = View.GONE
        binding.tvLdmc.text = "${data.ldmc}  ${data.ldbm}"
        binding.tvTimeTag.text = "保存时间："
        binding.tvTime.text = data.cjsj
        // Joins qdzh and zdzh with a tilde, so values 1 and 5 show as 1~5.
        binding.tvZh.text = "${data.qdzh}~${data.zdzh}"
        binding.btnUpload.antiShakeClickListener { upload(data) }
        // Deletion runs only after the user confirms in the dialog.
        binding.btnDelete.antiShakeClickListener { showDeleteDialog { deleteRoad(data) } }
        binding.btnDetail.antiShakeClickListener {
            RoadDetailFragment.forward(requireContext(), data, true)
        }
        holder.itemView.adjustMarginMineFragment(position)
    }

    //删除
     fun deleteRoad(data: TRoadProject) {
        launch(Dispatchers.IO) {
            model.deleteRoad(data)

            // The reload switches back to Main because loadData updates the adapter and views.
            withContext(Dispatchers.Main) {
                loadData()
            }
        }
    }

    private fun showDeleteDialog(callback: () -> Unit) {
        ToastDialog(requireActivity()).apply {
            setDialogListener(object : IDialogCallback {
                override fun onSureClick(obj: Any) {
                    // Only the confirm button runs the callback, and cancel leaves the road in
                    // place.
                    callback.invoke()
                }
            })
        }.showDialog(
            DialogConfig.Builder()
                .setContent("删除后无法恢复，是否继续？")
                .setCancel("取消")
                .build()
        )
    }

    //上传
    private fun upload(road: TRoadProject) {
        val dialog = LoadingDialog(requireActivity())
        dialog.showDialog()
        launch(Dispatchers.IO) {
            uploadModel.upload(road) { success, message ->
                if (TextUtils.isEmpty(message)) {
                    //成功
                    //更改路线状态为已上传
                    launchScoped(Dispatchers.IO) {
                        road.status = "2"
                        model.updateRoad(road)
                    }

                    toastSuccess("上传成功")

                    // Removes the uploaded road from local storage, which also reloads the list.
                    deleteRoad(road)
                } else {
                    toastError(message)
                }
                // Closes the loading dialog in both branches.
                dialog.disDialog()
            }
        }
    }
}
