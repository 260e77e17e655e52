/*
 * Plays one recorded video and lets the user type a latitude and longitude to jump to the moment
 * the video was at that spot. show packs the record into a bundle and opens this page in the
 * shared container. On confirm, the typed numbers and the video's file name go to the model, and
 * the returned second offset is used for the seek. Playback is paused while the lookup runs and
 * follows the page's own pause and resume.
 */
package com.mellano.module_video_query

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View

import com.mellano.module_common.extention.antiShakeClickListener
import com.mellano.module_common.ui.BaseFragment
import com.mellano.module_common.ui.activity.PagerContainerActivity
import com.mellano.module_video_query.databinding.FragVideoQueryDetailBinding
import com.mellano.module_video_query.entity.MVideoInfo
import com.mellano.module_video_query.model.VideoQueryModel
import com.peldavio.app.basics.utils.os.AndroidOsUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.view.widget.view.edittext.CustomDigitsInputFilter

import java.io.File

class VideoQueryDetailPager : BaseFragment() {
    companion object {
        private const val KEY_DATA = "KEY_DATA"

        fun show(context: Context, data: MVideoInfo) {
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, data)
            }
            PagerContainerActivity.show(context, ModulePagers.VideoDetail, bundle)
        }
    }

    private lateinit var binding: FragVideoQueryDetailBinding
    private val model: VideoQueryModel by lazy { VideoQueryModel() }
    /**
     * Lazy because it needs an attached activity.
     */
    private val loadDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }

    override fun getLayoutId(): Int {
        return R.layout.frag_video_query_detail
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Throws if the page was opened without the record, so it should only be opened through
        // show.
        val data = arguments?.getSerializable(KEY_DATA) as MVideoInfo
        binding = FragVideoQueryDetailBinding.bind(view)

        val activity = requireActivity()
        // The clear action is added only when the host is the container activity.
        if (activity is PagerContainerActivity) {
            val action = activity.getTopActionBar()
            action.setRightText("清空")
            action.setOnRightClickListener {
                resetLatLon()
            }
        }

        binding.etLat.filters = arrayOf<InputFilter>(CustomDigitsInputFilter(3, 6))
        binding.etLon.filters = arrayOf<InputFilter>(CustomDigitsInputFilter(3, 6))

        binding.btnConfirm.antiShakeClickListener {
            loadData(data)
        }

        binding.videoView.setUri(data.ldVideoPath)
    }

    /**
     * Both fields must be non-empty before any request is sent; each missing one gets its own
     * toast.
     */
    private fun loadData(data: MVideoInfo) {
        AndroidOsUtils.hideSoftInput(requireActivity())

        val strLat = binding.etLat.text.toString()
        val strLon = binding.etLon.text.toString()

        if (TextUtils.isEmpty(strLat)) {
            toastError("请输入纬度")
            return
        }

        if (TextUtils.isEmpty(strLon)) {
            toastError("请输入经度")
            return
        }

        // Paused so the video does not keep running while the lookup is pending; a failed lookup
        // resumes it.
        binding.videoView.onPause()

        val lat = StringUtils.getDoubleByString(strLat)
        val lon = StringUtils.getDoubleByString(strLon)

        loadDialog.showDialog()
        // Only the base name is sent, e.g. clip01.mp4 becomes clip01.
        val name = File(data.ldVideoName).nameWithoutExtension
        model.getVideoLocation(name, lat, lon) { seconds, error ->
            loadDialog.disDialog()
            if (seconds != null) {
                resetLatLon()
                // The reply is in seconds and the player takes milliseconds, so 12 becomes 12000.
                binding.videoView.seekTo(seconds * 1000)
            } else {
                toastError(error)
                binding.videoView.onResume()
            }
        }
    }

    private fun resetLatLon() {
        binding.etLat.setText("")
        binding.etLon.setText("")
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.onResume()
    }
}
