/*
 * Supplies the server addresses for the download features: each method passes a fixed relative
 * path to ApiService.getUrl and returns its result, which DownModel puts into a DownConfig.
 */
package com.mellano.module_common.business_module.down_data.model;

import com.mellano.module_common.ApiService;

/**
 * @describe 下载api
 */

public class DownApi {


    /**
     * 下载野外调查数据包
     */
    public static String downloadFieldSurveyDataPacket(){
        // Endpoint for field survey packets, which DownModel calls with the areaCode, surveyIds
        // and name query parameters.
        return ApiService.getUrl("investigation/exportSuveryInfo");
    }

    /**
     * 下载视频采集路线
     */
    public static String downloadVideoCollectRoute(){
        return ApiService.getUrl("videoCapture/downloadRoute");
    }

    /**
     * 下载定损数据包
     */
    public static String downloadCaseLossAssessDataPacket(){
        return ApiService.getUrl("case/survey/exportLossAssessmentInfo");
    }

    /**
     * 下载定损影像附件数据包
     */
    public static String downloadCaseLossAssessAttachmentDataPacket(){
        return ApiService.getUrl("caseLossDecide/appdownloadAttachment");
    }

    /**
     * 完工验收-下载数据包
     */
    public static String downloadCompleteAcceptanceDataPacket(){
        return ApiService.getUrl("insVerification/export");
    }


}
