/*
 * Shows one wind survey point read-only. show opens the fragment in a container activity, passing
 * crowId as an argument. initFragmentView reads that id and disables the form fields. On first
 * resume getDetails loads the record through WindPatrolModel and fills the text fields and the
 * photo, video and audio lists. If the load fails, the error is shown and the form is filled from
 * an empty entity instead.
 */
package com.mellano.module_wind_patrol.ui.fragment.details

import android.content.Context
import android.os.Bundle
import android.view.View

import com.mellano.module_common.manager.FileCacheManager
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.mellano.module_wind_patrol.R
import com.mellano.module_wind_patrol.databinding.FragWindPatrolDetailsBinding
import com.mellano.module_wind_patrol.entity.WindPatrolDetails
import com.mellano.module_wind_patrol.model.WindPatrolModel
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.view.widget.view_group.form.delegate.CustomFormDelegate

class WindPatrolDetailsFragment : BusinessFragment() {

    companion object {
        fun show(context: Context, crowId: String) {
            // The container activity gets this fragment's class name as a string, together with
            // the page title and the bundle holding crowId.
            val className = AppUtils.getClassPack(this::class.java) + ".WindPatrolDetailsFragment"
            val bundle = Bundle()
            bundle.putString("crowId", crowId)
            CommonContainFragActivity.show(context, className, "风勘点详情", bundle)
        }
    }

    private lateinit var binding: FragWindPatrolDetailsBinding
    private val tag = "WindPatrolDetailsFragment"
    private val model = WindPatrolModel()
    /**
     * Stays empty until initFragmentView reads the argument; getDetails sends whatever is here, so
     * a missing "crowId" argument requests details for an empty id.
     */
    private var crowId = ""

    override fun getFragmentLayoutId() = R.layout.frag_wind_patrol_details

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // The `!!` throws if the base class passes a null view.
        binding = view?.let { FragWindPatrolDetailsBinding.bind(it) }!!
        val bundle = requireArguments()
        crowId = bundle.getString("crowId", "")
        LoggerUtils.logD(tag, "接收crowId：" + crowId)
        // Only these six fields are disabled; the photo, video and audio lists are not in this set
        // and are filled later by their own setData calls.
        CustomFormDelegate(
            *arrayOf<View>(
                binding.patrol.inputLxmc,
                binding.patrol.inputLxbm,
                binding.patrol.inputZh,
                binding.patrol.inputLatlon,
                binding.patrol.selectProblem,
                binding.patrol.remark
            )
        ).setFormEnable(false)
    }

    /**
     * Must run after initFragmentView, because getDetails needs both binding and crowId to be set.
     */
    override fun onFirstResume() {
        getDetails()
    }

    /**
     * 获取详情
     */
    private fun getDetails() {
        // The callback dismisses this dialog first, on success and on failure alike.
        showLoadingDialog()
        model.getDetails(crowId) { details, error ->
            disLoadingDialog()
            // On failure, show the error and fill the form with an empty entity
            val d = details ?: run {
                toastError(error)
                WindPatrolDetails()
            }
            // Null entries are skipped, and only each file's path is kept; for example, three
            // image entries with one null give two paths.
            val imageList = ArrayList<String>()
            if (CollectionUtils.listHasValue(d.imgFileList)) {
                for (info in d.imgFileList) {
                    if (info == null) continue
                    imageList.add(info.filePath)
                }
            }
            val videoList = ArrayList<String>()
            if (CollectionUtils.listHasValue(d.videoFileList)) {
                for (info in d.videoFileList) {
                    if (info == null) continue
                    videoList.add(info.filePath)
                }
            }
            binding.patrol.inputLxmc.setInputText(d.routeName)
            binding.patrol.inputLxbm.setInputText(d.routeCode)
            binding.patrol.inputZh.setInputText(d.zh)
            // Longitude and latitude are shown in that order, joined by a comma.
            binding.patrol.inputLatlon.setInputText("${d.jd},${d.wd}")
            binding.patrol.selectProblem.setInputText(d.description)
            binding.patrol.remark.setInputText(d.remarks)
            binding.patrol.photoList.setData(imageList, false)
            binding.patrol.videoList.setData(videoList, false)
            // Audio entries are passed whole, together with the audio cache directory, unlike
            // photos and videos, which are first reduced to path lists.
            binding.patrol.audioList.setData(FileCacheManager.getAudioDir(), d.audioFileList, false)
        }
    }
}
