/*
 * Registered through AutoService as the IVideoQueryService implementation. Its show opens the
 * video-query main screen by calling VideoQueryMainPager.show.
 */
package com.mellano.module_video_query.auto_service

import android.content.Context
import com.mellano.module_common.auto_service.module.IVideoQueryService
import com.mellano.module_video_query.VideoQueryMainPager
import com.google.auto.service.AutoService

/**
 * 视频查询服务
 */
@AutoService(IVideoQueryService::class)
internal class VideoQueryServiceImpl : IVideoQueryService {

    override fun show(context: Context) {
        VideoQueryMainPager.show(context)
    }
}
