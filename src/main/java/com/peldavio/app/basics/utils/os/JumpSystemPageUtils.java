/*
 * Launches other apps and system screens on behalf of an activity, using nothing but intents. The
 * file openers turn a local File into a content URI through AppUtils.getUriFormFile and send
 * ACTION_VIEW with a fixed MIME type. The rest open settings pages, a browser URL, a phone call or
 * dialer, or the camera's video capture. Nothing is shared between calls except the constant
 * CALL_PHONE permission array. Every public method first checks its inputs and
 * ActivityStatusUtils.isActivityIsAlive. On any failed check it returns silently, so callers get
 * no signal that nothing was launched.
 */
package com.peldavio.app.basics.utils.os;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.File;

/**
 * 跳转到系统的界面的类
 */
public class JumpSystemPageUtils {

    /*************************************打开对应类型的文档*************************************/

    /**
     * 打开PDF
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mPdfFile 文件
     */
    public static void openPdf(Activity mActivity, String mFileProvider, File mPdfFile){

        // A finishing or destroyed activity cannot start another, so the method stops before
        // building any intent.
        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mPdfFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        // mFileProvider is passed through unchanged as the authority used to map the file to a
        // content URI; the file's existence is not checked here.
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mPdfFile);

        // From N upward, setFlags replaces every flag with the read grant alone, so the receiving
        // app may read the content URI; below N, NEW_TASK is added instead and no grant is given.
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The MIME type is fixed by the method chosen, not taken from the file, so the file's
        // extension never affects which apps are offered.
        mIntent.setDataAndType(mUri, "application/pdf");

        // Wrapping in a chooser makes the user pick a viewer each time instead of going straight
        // to a remembered default.
        mActivity.startActivity(Intent.createChooser(mIntent, "打开PDF文件"));
    }

    /**
     * 打开Excel
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mXlsFile 文件
     */
    public static void openXls(Activity mActivity, String mFileProvider, File mXlsFile){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mXlsFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mXlsFile);

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Same flow as openPdf; only the MIME type and the chooser title differ, and the same
        // holds for the openers down to openHtml.
        mIntent.setDataAndType(mUri, "application/vnd.ms-excel");

        mActivity.startActivity(Intent.createChooser(mIntent, "打开Excel文件"));
    }

    /**
     * 打开Word
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mDocFile 文件
     */
    public static void openWord(Activity mActivity, String mFileProvider, File mDocFile){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mDocFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mDocFile);

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        mIntent.setDataAndType(mUri, "application/msword");

        mActivity.startActivity(Intent.createChooser(mIntent, "打开Word文件"));
    }

    /**
     * 打开PPT
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mPptFile 文件
     */
    public static void openPPT(Activity mActivity, String mFileProvider, File mPptFile){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mPptFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mPptFile);

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        mIntent.setDataAndType(mUri, "application/vnd.ms-powerpoint");

        mActivity.startActivity(Intent.createChooser(mIntent, "打开PPT文件"));
    }

    /**
     * 打开CHM
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mChmFile 文件
     */
    public static void openCHM(Activity mActivity, String mFileProvider, File mChmFile){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mChmFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mChmFile);

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Apps are matched only if they register this exact type, so the chooser may list fewer
        // apps than for the common document types.
        mIntent.setDataAndType(mUri, "application/x-chm");

        mActivity.startActivity(Intent.createChooser(mIntent, "打开CHM文件"));
    }

    /**
     * 打开Text文件
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mTextFile 文件
     */
    public static void openText(Activity mActivity, String mFileProvider, File mTextFile){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mTextFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mTextFile);

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        mIntent.setDataAndType(mUri, "text/plain");

        mActivity.startActivity(Intent.createChooser(mIntent, "打开Text文件"));
    }

    /**
     * 打开Html文件
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mTextFile 文件
     */
    public static void openHtml(Activity mActivity, String mFileProvider, File mTextFile){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mTextFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mTextFile);

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The same parameter name as openText is reused, but the intent carries the html type.
        mIntent.setDataAndType(mUri, "text/html");

        mActivity.startActivity(Intent.createChooser(mIntent, "打开Html文件"));
    }

    /**
     * 打开音频播放
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mFile 文件
     */
    public static void openAudio(Activity mActivity, String mFileProvider, File mFile){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mFile);

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A wildcard type lets any audio-capable app match.
        mIntent.setDataAndType(mUri, "audio/*");

        // No chooser here: the system default handler or its own picker decides, and if no app
        // matches, startActivity throws ActivityNotFoundException to the caller.
        mActivity.startActivity(mIntent);
    }

    /**
     * 打开视频播放
     * @param mActivity Activity
     * @param mFileProvider FileProvider的authority
     * @param mFile 文件
     */
    public static void openVideo(Activity mActivity, String mFileProvider, File mFile){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(mFileProvider)){
            return;
        }

        if(mFile == null){
            return;
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri mUri = AppUtils.getUriFormFile(mActivity, mFileProvider, mFile);

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        mIntent.setDataAndType(mUri, "video/*");

        // Started directly like openAudio, with the same exception when no video app exists.
        mActivity.startActivity(mIntent);
    }

    /*************************************跳转系统应用界面*************************************/

    /**
     * 跳转本程序设置的界面
     * @param mActivity mActivity
     * @param requestCode requestCode
     */
    public static void gotoSettingSetting(Activity mActivity, int requestCode){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI of the form package:<this app's package name>, which selects this app's own
        // details page in system settings.
        Uri uri = Uri.fromParts("package", mActivity.getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        // Started for result so that the caller's onActivityResult receives requestCode when the
        // user comes back from settings.
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到Wifi设置界面
     * @param mActivity Activity
     * @param requestCode requestCode
     */
    public static void gotoNetworkSetting(Activity mActivity, int requestCode) {

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        Intent networkSettingIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        // The caller's requestCode is handed straight to startActivityForResult; this method does
        // no range check on it.
        mActivity.startActivityForResult(networkSettingIntent, requestCode);
    }

    /**
     * 跳转到GPS设置界面
     * @param mActivity Activity
     * @param requestCode requestCode
     */
    public static void gotoGpsSettingSetting(Activity mActivity, int requestCode) {

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mActivity.startActivityForResult(gpsIntent, requestCode);
    }

    /**
     * 跳转到蓝牙界面
     * @param mActivity Activity
     */
    public static void gotoBluetoothSetting(Activity mActivity) {

        // -1 fails the requestCode > 0 test below, so this overload always uses plain
        // startActivity and no result comes back.
        gotoBluetoothSetting(mActivity, -1);
    }

    /**
     * 跳转到蓝牙界面
     * @param mActivity Activity
     * @param requestCode requestCode
     */
    public static void gotoBluetoothSetting(Activity mActivity, int requestCode) {

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        Intent blueSettingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // Only positive codes are started for result; 0 and negative codes fall back to
        // startActivity, so no result is delivered for them.
        if(requestCode > 0){
            mActivity.startActivityForResult(blueSettingsIntent, requestCode);
        } else {
            mActivity.startActivity(blueSettingsIntent);
        }
    }

    /**
     * 打开网页
     * @param mActivity Activity
     * @param httpUrl 网址
     */
    public static void goBrowser(Activity mActivity, String httpUrl){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(httpUrl)){
            return;
        }

        Uri uri = Uri.parse(httpUrl);
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * One array serves both the permission check and the request, so they always name the same
     * permission.
     */
    private static final String[] PHONE_PERMISSION = {Manifest.permission.CALL_PHONE};
    /**
     * 拨打电话
     * @param mActivity mActivity
     **/
    public static void callPhone(Activity mActivity, String callNum) {

        // The checks run in order: telephony, empty number, StringUtils.isNumber, then a live
        // activity; the first one that fails ends the method.
        if(!OSUtil.hasTelephony(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(callNum)){
            return;
        }

        if(!StringUtils.isNumber(callNum)){
            return;
        }

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        // Without the permission the method asks for it with request code 0 and returns without
        // calling, so the caller must invoke callPhone again once the grant arrives.
        if(!PermissionUtil.hasPermission(mActivity, PHONE_PERMISSION)){
            PermissionUtil.requestPermissions(mActivity, PHONE_PERMISSION, 0);
            return;
        }

        try{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // The number is appended as is, e.g. 5551234 becomes tel:5551234.
            intent.setData(Uri.parse("tel:" + callNum));
            mActivity.startActivity(intent);
        }catch (Exception e){
            // Any failure from startActivity, such as a SecurityException or
            // ActivityNotFoundException, is rethrown unchecked instead of being swallowed like the
            // earlier guards.
            throw new RuntimeException(e);
        }
    }

    /**
     * 拨打电话界面
     * @param mActivity mActivity
     **/
    public static void dialPhone(Activity mActivity, String callNum) {

        // Defaults to strict checking, which makes this the same validation as callPhone minus the
        // permission step.
        dialPhone(mActivity, true, callNum);
    }

    /**
     * 拨打电话界面
     * @param mActivity mActivity
     * @param isCheck 是否严格验证手机号码
     **/
    public static void dialPhone(Activity mActivity, boolean isCheck, String callNum) {

        if(!OSUtil.hasTelephony(mActivity)){
            return;
        }

        if(StringUtils.isEmpty(callNum)){
            return;
        }

        // When isCheck is false, StringUtils.isNumber is skipped and any non-empty string goes
        // into the tel: URI unchanged.
        if(isCheck){
            if(!StringUtils.isNumber(callNum)){
                return;
            }
        }

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        try{
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in and the user must press
            // call, so no CALL_PHONE permission is checked here.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + callNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /*************************************调用系统摄像头*************************************/

    /**
     * 录制视频
     * @param mActivity mActivity
     * @param videoQuality 视频质量 <= 0, 按1处理
     * @param videoTime 视频拍摄时长 <= 0, 为最短的5秒
     * @param outputUri 视频输出路径
     * @param requestCode 请求码
     */
    public static void recordVideo(Activity mActivity, int videoQuality, int videoTime, Uri outputUri, int requestCode){

        if(!ActivityStatusUtils.isActivityIsAlive(mActivity)){
            return;
        }

        // Any value of zero or below, e.g. 0 or -2, is sent as 1; values above 1 pass through
        // unchanged.
        if(videoQuality <= 0){
            videoQuality = 1;
        }

        // EXTRA_DURATION_LIMIT is in seconds, so 0 or a negative value becomes a 5-second limit.
        if(videoTime <= 0){
            videoTime = 5;
        }

        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);//视频质量 low:0, High:1
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoTime);//视频的时长限制
        // With a null outputUri the extra is left out, and the capture app chooses where to save
        // the recording.
        if(outputUri != null){
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);//视频更改保存路径
        }

        // The recording outcome reaches the caller's onActivityResult with requestCode.
        mActivity.startActivityForResult(takeVideoIntent, requestCode);
    }
}
