/*
 * Registers, for AutoService lookup, the IVideoCollectService implementation, whose show call
 * passes the context, title and tab position unchanged to VideoCollectMainActivity.show, which
 * opens the collection screen.
 */
package com.mellano.module_video_collect.auto_service

import android.content.Context

import com.mellano.module_common.auto_service.module.IVideoCollectService
import com.mellano.module_video_collect.ui.VideoCollectMainActivity
import com.google.auto.service.AutoService

@AutoService(IVideoCollectService::class)
class VideoCollectServiceImpl : IVideoCollectService {

    override fun show(context: Context, title: String, position: Int) {
        VideoCollectMainActivity.show(context, title, position)
    }
}
