/*
 * Builds the endpoint URLs for the case loss assessment calls. Each method prefixes a fixed
 * relative path with the API base set through ApiService.init, so results only change after that
 * call. Deleting an attachment goes to a shared files path rather than the caseLossDecide one.
 */
package com.mellano.module_case_loss_assess.model;

import com.mellano.module_common.ApiService;

public class CaseLossAssessApi {
    public static String getListNum() {
        return ApiService.getUrl("caseLossDecide/getAppLossDecideCountVo");
    }

    public static String getList() {
        return ApiService.getUrl("caseLossDecide/applist");
    }

    public static String finish() {
        return ApiService.getUrl("caseLossDecide/appCompleteForm");
    }

    public static String details() {
        return ApiService.getUrl("caseLossDecide/getAppLossLocationVo");
    }

    public static String editor() {
        return ApiService.getUrl("caseLossDecide/appUpdateLossDecideVo");
    }

    public static String getAttachment() {
        return ApiService.getUrl("caseLossDecide/attachment");
    }

    public static String uploadAttachment() {
        return ApiService.getUrl("caseLossDecide/uploadFile");
    }

    public static String delAttachment() {
        return ApiService.getUrl("files/deleteFile");
    }
}
