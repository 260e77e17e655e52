/*
 * Exports each accident point of a survey case into folders under filePath. Every point with a
 * non-null current gets its own folder, named from case.getFilePath, with image, video and audio
 * subfolders. Its media files are copied into those subfolders under sequential names. When the
 * point has loss items, their images also go into the image subfolder, and a survey-record PDF is
 * written into the point folder. All work is synchronous on the calling thread, and points whose
 * current is null are skipped along with their child list.
 */
package com.mellano.module_survey_task.delegate

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.mellano.module_common.entity.MImageInfo
import com.mellano.module_common.manager.UserManager
import com.mellano.module_survey_task.PdfUtils
import com.mellano.module_survey_task.entity.MLossProject
import com.mellano.module_survey_task.entity.MSurveyCase
import com.mellano.module_survey_task.entity.VAccidentPoint
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.file.FileUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.audio.form.AudioEntity
import java.io.File
import java.util.HashMap

/**
 * 下载离线任务
 */
class LoadOfflineTaskDelegate(
    private val activity: FragmentActivity,
) {

    private val tag: String = "LoadOfflineTaskDelegate"

    /**
     * 下载
     */
    fun loadOfflineTask(case: MSurveyCase, list: List<VAccidentPoint>, filePath: String) {
        // 离线任务保存路径
        LoggerUtils.logD(tag, "下载离线任务 一级文件路径：$filePath")
        val userInfo = UserManager.getUserInfo()
        // With no logged-in user, the unit field in the PDF map becomes an empty string.
        val orgName: String = if (userInfo != null) userInfo.orgName else ""
        if (CollectionUtils.listHasValue(list)) {
            list.forEach { point ->
                val current = point.current
                val child = point.child
                if (current != null) {
                    // The name built from the case, the route name and zh serves both as the
                    // point's folder name and as the prefix of its media files.
                    val accident = case.getFilePath(case, current.routeName, current.zh)
                    // 二级文件路径
                    val newName = "$filePath${File.separator}${accident}"
                    // The point folder is prepared before the three subfolders inside it are built
                    // from its path.
                    FileUtils.createSaveFile(newName)
                    LoggerUtils.logD(tag, "下载离线任务 二级文件路径：$newName")
                    // 查勘图片文件路径
                    val imgFilePath =
                        "$newName${File.separator}查勘图片"
                    // 查勘视频文件路径
                    val videoFilePath =
                        "$newName${File.separator}查勘视频"
                    // 查勘录音文件路径
                    val audioFilePath =
                        "$newName${File.separator}查勘录音"
                    FileUtils.createSaveFile(imgFilePath)
                    FileUtils.createSaveFile(videoFilePath)
                    FileUtils.createSaveFile(audioFilePath)
                    LoggerUtils.logD(tag, "下载离线任务 图片文件路径：$imgFilePath")
                    LoggerUtils.logD(tag, "下载离线任务 视频文件路径：$videoFilePath")
                    LoggerUtils.logD(tag, "下载离线任务 录音文件路径：$audioFilePath")

                    // 隐患点图片文件
                    val imgList: List<MImageInfo>? = current.imgFileList
                    if (CollectionUtils.listHasValue(imgList)) {
                        // count advances only for entries with a non-empty path, so skipped
                        // entries leave no gaps. For example, [a, null, b] produces
                        // <accident>_1.jpg and <accident>_2.jpg.
                        var count = 0
                        imgList?.forEach { imageInfo ->
                            if (imageInfo == null) return@forEach
                            val filePath = imageInfo.filePath
                            if (StringUtils.isEmpty(filePath)) return@forEach
                            count += 1
                            val appCacheFolder = File(imgFilePath)
                            val secAppCacheDir = File(
                                appCacheFolder, accident + "_"
                                        + count + ".jpg"
                            )
                            // The source is a plain local path wrapped as a file Uri. The target
                            // is the numbered file inside the image subfolder.
                            FileUtils.copyUri(activity, Uri.fromFile(File(filePath)), secAppCacheDir)
                        }
                    }
                    // 隐患点视频文件
                    val videoList: List<MImageInfo>? = current.videoFilesList
                    if (CollectionUtils.listHasValue(videoList)) {
                        var count = 0
                        videoList?.forEach { vedioInfo ->
                            if (vedioInfo == null) return@forEach
                            val filePath = vedioInfo.filePath
                            if (StringUtils.isEmpty(filePath)) return@forEach
                            count += 1
                            val appCacheFolder = File(videoFilePath)
                            val secAppCacheDir = File(
                                appCacheFolder, accident + "_"
                                        + count + ".mp4"
                            )
                            // Every video is written with a .mp4 name, whatever its source
                            // extension.
                            FileUtils.copyUri(activity, Uri.fromFile(File(filePath)), secAppCacheDir)
                        }
                    }
                    // 隐患点录音文件
                    val audioList: List<AudioEntity>? = current.audioFileList
                    if (CollectionUtils.listHasValue(audioList)) {
                        var count = 0
                        audioList?.forEach { audioInfo ->
                            if (audioInfo == null) return@forEach
                            val filePath = audioInfo.filePath
                            if (StringUtils.isEmpty(filePath)) return@forEach
                            count += 1
                            val appCacheFolder = File(audioFilePath)
                            val secAppCacheDir = File(
                                appCacheFolder, accident + "_"
                                        + count + ".mp3"
                            )
                            // Every recording is written with a .mp3 name, whatever its source
                            // extension.
                            FileUtils.copyUri(activity, Uri.fromFile(File(filePath)), secAppCacheDir)
                        }
                    }

                    // 损失项目
                    if (CollectionUtils.listHasValue(child)) {
                        // Holds the last used image number for each ssxmFirst value, so the
                        // numbering is shared across loss items of the same point but starts again
                        // for each point.
                        val lossCounts = HashMap<Any?, Int>()
                        child?.forEach { lossItem ->
                            if (lossItem == null) return@forEach
                            val imgList: List<MImageInfo>? = lossItem.imgFileList
                            if (CollectionUtils.listHasValue(imgList)) {
                                // The counter continues across loss items sharing a ssxmFirst. Loss images go into the
                                // same image folder as point images but are named with ssxmFirst
                                // instead of accident.
                                var count = lossCounts[lossItem.ssxmFirst] ?: 0
                                imgList?.forEach { imageInfo ->
                                    if (imageInfo == null) return@forEach
                                    val filePath = imageInfo.filePath
                                    if (StringUtils.isEmpty(filePath)) return@forEach
                                    count += 1
                                    val appCacheFolder = File(imgFilePath)
                                    val secAppCacheDir = File(
                                        appCacheFolder, lossItem.ssxmFirst + "_"
                                                + count + ".jpg"
                                    )
                                    FileUtils.copyUri(
                                        activity, Uri.fromFile(File(filePath)), secAppCacheDir
                                    )
                                }
                                // The count is written back only when the item had images. For
                                // example, two items with ssxmFirst "A" and 2 and 3 images give
                                // A_1 to A_5.
                                lossCounts[lossItem.ssxmFirst] = count
                            }
                        }

                        // These fields come from the point's current record plus the user's
                        // organisation, and are handed to the PDF builder.
                        val map = HashMap<String, String>()
                        map["routeName"] = current.routeName
                        map["routeCode"] = current.routeCode
                        map["unit"] = orgName
                        map["zh"] = current.zh

                        // The PDF is written only when the point has loss items, under a fixed
                        // file name in the point folder. It receives the raw child list, including
                        // any null items that the image loop above skipped.
                        PdfUtils.createSurveyRecordPdf(
                            "$newName${File.separator}现场查勘记录.pdf",
                            map,
                            child as MutableList<MLossProject>?
                        )
                    }
                }
            }
        }
    }
}
