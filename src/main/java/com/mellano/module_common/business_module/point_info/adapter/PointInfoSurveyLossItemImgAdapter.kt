/*
 * Shows a loss item's attached files as thumbnails and opens them on tap. Videos go to
 * VideoPlayingActivity with the user token. Images open in PhotoViewUtils's viewer over all the
 * images in this adapter. Rows only accumulate through addData.
 */
package com.mellano.module_common.business_module.point_info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellano.module_common.R
import com.mellano.module_common.databinding.ItemPointInfoSurveyLossItemImgBinding
import com.mellano.module_common.entity.MImageInfo
import com.mellano.module_common.manager.UserManager
import com.peldavio.app.basics.ui.photoview.PhotoViewUtils
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager
import com.peldavio.video.ui.VideoPlayingActivity

import java.util.ArrayList

class PointInfoSurveyLossItemImgAdapter : RecyclerView.Adapter<PointInfoSurveyLossItemImgAdapter.ViewHolder>() {
    private val list = ArrayList<MImageInfo>()

    /**
     * Appends rather than replaces, which is why PointInfoSurveyLossItemAdapter creates a new
     * instance for each row it binds.
     */
    fun addData(data: List<MImageInfo>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter position is passed along so that a click can turn it into an index within
        // the image-only list.
        holder.bindSimple(position,list[position])
    }

    override fun getItemViewType(position: Int): Int = R.layout.item_point_info_survey_loss_item_img

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(position: Int, data: MImageInfo) {
            val binding = ItemPointInfoSurveyLossItemImgBinding.bind(itemView)
            // The same default drawable is shown while loading and when the load fails.
            ImageLoaderManager.with(binding.imageView.context)
                .load(data.filePath)
                .placeholder(com.basics.R.drawable.icon_img_big_default)
                .error(com.basics.R.drawable.icon_img_big_default)
                .into(binding.imageView)
            binding.imageView.setOnClickListener {
                val context = binding.imageView.context
                val isVideo = data.isVideo
                if (isVideo) {
                    VideoPlayingActivity.skipToActivity(context,UserManager.getToken(),data.filePath)
                } else {
                    // Videos are left out of the viewer list. The start index counts only the
                    // images before this row.
                    val imageUrlList = list
                        .filter { !it.isVideo }
                        .mapTo(ArrayList()) { it.filePath }
                    // For rows [image, video, image, image], tapping position 3 gives imageUrlList
                    // three paths and startIndex 2. That is the third image, which is the row that
                    // was tapped.
                    val startIndex = list.take(position).count { !it.isVideo }
                    PhotoViewUtils.lookImage(context, imageUrlList, startIndex)
                }
            }
        }
    }
}
