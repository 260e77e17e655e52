/*
 * Lists a point's images and videos as cards. addData appends items, and each card loads its file
 * path as a picture, with a default drawable shown while loading or on error. Tapping a card opens
 * either a gallery of all image items or a video player. The screen width captured when a holder
 * is created is shared with binding, where it narrows each card once there is more than one item.
 */
package com.mellano.module_common.business_module.point_info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellano.module_common.R
import com.mellano.module_common.business_module.point_info.entity.SurveyData
import com.mellano.module_common.databinding.ItemPointInfoVideoImgBinding
import com.mellano.module_common.manager.UserManager
import com.peldavio.app.basics.ui.photoview.PhotoViewUtils
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.os.DisplayUtils
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager
import com.peldavio.video.ui.VideoPlayingActivity

/**
 * 页面描述：点信息-视频图片
 */
class PointInfoVideoImgAdapter : RecyclerView.Adapter<PointInfoVideoImgAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, so it stays 0 until the first holder exists, and binding skips
     * resizing while it is 0.
     */
    private var screenWidth = 0
    private val list: ArrayList<SurveyData.VideoImgData.VideoImg> = ArrayList()

    /**
     * Appends to the existing items, so items from earlier calls are kept.
     */
    fun addData(data: List<SurveyData.VideoImgData.VideoImg>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        screenWidth = DisplayUtils.getScreenWidth(parent.context)
        return ViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_point_info_video_img
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSimple(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSimple(position: Int, data: SurveyData.VideoImgData.VideoImg) {
            val viewBinding = ItemPointInfoVideoImgBinding.bind(itemView)
            ImageLoaderManager.with(viewBinding.imageView.context).load(data.filePath)
                .placeholder(com.basics.R.drawable.icon_img_big_default)
                .error(com.basics.R.drawable.icon_img_big_default)
                .into(viewBinding.imageView)
            if (screenWidth > 0 && CollectionUtils.listSize(list) > 1) {
                val layoutParams = viewBinding.layout2.layoutParams
                // Integer division happens first: a 1080 px screen gives 1080 / 6 * 5 = 900 px,
                // and a 1081 px screen gives the same 900 px.
                layoutParams.width = screenWidth / 6 * 5
                viewBinding.layout2.layoutParams = layoutParams
            }
            viewBinding.textView.text = data.title
            viewBinding.imageView.setOnClickListener {
                val context = viewBinding.imageView.context
                if (data.isImg) {
                    val imgList = ArrayList<String>()
                    for (img in list) {
                        if (img.isImg) {
                            imgList.add(img.filePath)
                        }
                    }
                    // The start index counts only the images before this row and skips videos. For
                    // items [image, video, image], tapping position 2 gives take(2) = [image,
                    // video] and a count of 1, which is the second entry of the two-image list.
                    PhotoViewUtils.lookImage(context, imgList, list.take(position).count { it.isImg })
                } else {
                    VideoPlayingActivity.skipToActivity(context, UserManager.getToken(), data.filePath)
                }
            }
        }
    }
}
