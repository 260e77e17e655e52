/*
 * Shows the server's list of uploaded road projects, paged, reusing the parent fragment's search
 * box, adapter and row layout. loadData resets to page 1 and replaces the list behind a loading
 * dialog, while onLoadMore fetches the next page and appends it. Both map each server record into
 * a TRoadProject, with the WKT wrapper stripped from the shape. Rows hide the action buttons, and
 * tapping a row opens the detail screen.
 */
package com.mellano.module_road_collect.mine

import android.view.View
import com.mellano.module_common.adapter.CommonListAdapter
import com.mellano.module_common.extention.adjustMarginMineFragment
import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.widget.CommonInputZh
import com.mellano.module_db.entity.TRoadProject
import com.mellano.module_road_collect.databinding.ItemRoadMineUnuploadBinding
import com.peldavio.app.dialog.widget.loading.LoadingDialog

class MineUploadedFragment : MineUnuploadFragment() {

    /**
     * One-based page index sent to loadUploadedList; loadData resets it, onLoadMore raises it, and
     * a failed load-more lowers it again so the next attempt asks for the same page.
     */
    private var page = 1

    override fun loadData() {
        page = 1
        LoadingDialog(requireActivity()).apply {
            showDialog()
            // The current search text filters the request, and the dialog is dismissed after the
            // callback runs, whether it reports an error, a result or a null result.
            model.loadUploadedList(this@MineUploadedFragment, binding.searchView.inputText, page) { err, result ->
                if (err.isEmpty()) {
                    if (result != null) {
                        val list = result.list.map {
                            TRoadProject(0, "").apply {
                                this.ldbm = it.ldbm
                                // The display name is taken from the server's lxmc field.
                                this.ldmc = it.lxmc
                                this.qdzh = it.qdzh
                                this.zdzh = it.zdzh
                                this.cjsj = it.cjsj
                                // Strip the WKT "LINESTRING (...)" wrapper, keeping only the coordinates
                                this.shape = if (it.shape.startsWith("LINESTRING")) {
                                    // Index 12 skips the prefix "LINESTRING (" and the end index
                                    // drops the closing parenthesis, so "LINESTRING (1 2, 3 4)"
                                    // becomes "1 2, 3 4".
                                    it.shape.substring(12, it.shape.length - 1)
                                } else it.shape
                                this.roadType = it.roadType
                            }
                        }.toList()
                        adapter.setData(list)
                        // The server's flag tells the adapter whether further load-more calls
                        // should follow.
                        adapter.isLastPage(result.isLastPage)
                        // The empty view is shown only when the refreshed list has no rows.
                        binding.flEmptyData.visibility =
                            if (adapter.list.isEmpty()) View.VISIBLE else View.GONE
                    }
                } else {
                    toastError(err)
                }
                disDialog()
            }
        }
    }

    override fun onLoadMore() {
        page++
        model.loadUploadedList(this, binding.searchView.inputText, page) { err, result ->
            if (err.isEmpty()) {
                result ?: return@loadUploadedList
                val list = result.list.map {
                    TRoadProject(0, "").apply {
                        this.ldbm = it.ldbm
                        this.ldmc = it.lxmc
                        this.qdzh = it.qdzh
                        this.zdzh = it.zdzh
                        this.cjsj = it.cjsj
                        // Strip the WKT "LINESTRING (...)" wrapper, keeping only the coordinates
                        this.shape = if (it.shape.startsWith("LINESTRING")) {
                            it.shape.substring(12, it.shape.length - 1)
                        } else it.shape
                        this.roadType = it.roadType
                    }
                }.toList()
                adapter.addData(list)
                adapter.isLastPage(result.isLastPage)
                binding.flEmptyData.visibility =
                    if (adapter.list.isEmpty()) View.VISIBLE else View.GONE
            } else {
                // Undo the increment so the failed page is requested again.
                page--
                toastError(err)
            }
        }
    }

    @Suppress("SetTextI18n")
    override fun onBindViewHolder(holder: CommonListAdapter.VH, data: TRoadProject, position: Int) {
        val binding = ItemRoadMineUnuploadBinding.bind(holder.itemView)
        binding.tvLdmc.text = "${data.ldmc}  ${data.ldbm}"
        binding.tvTimeTag.text = "上传时间："
        binding.tvTime.text = data.cjsj
        val qdzh = CommonInputZh.splitZh(data.qdzh)
        val zdzh = CommonInputZh.splitZh(data.zdzh)
        // Uses the first two parts returned by splitZh for each stake value, giving a range shaped
        // like "K<a>+<b>~K<c>+<d>".
        binding.tvZh.text = "K${qdzh[0]}+${qdzh[1]}~K${zdzh[0]}+${zdzh[1]}"
        // Uploaded rows show no upload, delete or detail button, and the whole row opens the
        // detail screen instead.
        binding.btnUpload.visibility = View.GONE
        binding.btnDelete.visibility = View.GONE
        binding.btnDetail.visibility = View.GONE
        binding.root.antiShakeClickListener {
            RoadDetailFragment.forward(requireContext(), data, false)
        }
        // The row margin depends on its position in the list.
        holder.itemView.adjustMarginMineFragment(position)
    }

}
