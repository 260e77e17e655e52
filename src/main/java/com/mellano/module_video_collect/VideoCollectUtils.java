/*
 * Stateless static helpers for the video-collection module. They translate route status labels and
 * the default road number to and from the codes used for upload and display, set or filter the
 * select flag on route lists, and pick a navigation target from a point list. They also format a
 * distance, find offline route databases for the signed-in user's area, and build the byte
 * commands sent to the camera. The route-list helpers change the passed VideoCollectRoute objects
 * in place. getRouteCacheListInDown relies on getOfflineAreaCode to read the area code out of each
 * database file name.
 */
package com.mellano.module_video_collect;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_map.MapUtil;
import com.mellano.module_video_collect.entity.VideoCollectRoute;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.CalendarUtils;
import com.peldavio.app.dialog.widget.toast.ToastShow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 视频采集模块  静态方法
 */
public class VideoCollectUtils {

    /** 数据库命名规则 前缀 */
    public final static String VIDEO_COLLECT_SAVE_ROUTE_PATH_PREFIX="video_collect_route_";

    /**
     * Display text for the default road number; getUploadRoadNo swaps it for ROAD_NO_DEFAULT_CODE
     * and getEchoRoadNo swaps it back, while any other value passes through unchanged.
     */
    public final static String ROAD_NO_DEFAULT="按路线采集";
    public final static String ROAD_NO_DEFAULT_CODE="000";

    /**
     * The three labels pair by position with the codes "1", "2" and "3" below, and both lookup
     * methods depend on that pairing, so a new status needs a label, a code and a branch in each
     * method.
     */
    public static final String ROUTE_COLLECT_UN="未采集";
    public static final String ROUTE_COLLECT_HAS="采集中";
    public static final String ROUTE_COLLECT_DONE="完成采集";

    public static final String ROUTE_COLLECT_UN_CODE = "1";
    public static final String ROUTE_COLLECT_HAS_CODE = "2";
    public static final String ROUTE_COLLECT_DONE_CODE = "3";

    /**
     * Turns a status label into its code, for example ROUTE_COLLECT_HAS gives "2"; null or an
     * unknown label gives an empty string, and calling equals on the constant keeps a null
     * argument from throwing.
     */
    public static String getRouteCollectStatusCode(String content){
        String collectState="";
        if(ROUTE_COLLECT_UN.equals(content)){
            collectState= ROUTE_COLLECT_UN_CODE;
        }else if(ROUTE_COLLECT_HAS.equals(content)){
            collectState=ROUTE_COLLECT_HAS_CODE;
        }else if(ROUTE_COLLECT_DONE.equals(content)){
            collectState=ROUTE_COLLECT_DONE_CODE;
        }
        return collectState;
    }

    /**
     * Reverse of getRouteCollectStatusCode: "3" gives ROUTE_COLLECT_DONE, and null or any
     * unmatched code gives "".
     */
    public static String getRouteCollectStatusName(String content){
        String collectState="";
        if(ROUTE_COLLECT_UN_CODE.equals(content)){
            collectState= ROUTE_COLLECT_UN;
        }else if(ROUTE_COLLECT_HAS_CODE.equals(content)){
            collectState=ROUTE_COLLECT_HAS;
        }else if(ROUTE_COLLECT_DONE_CODE.equals(content)){
            collectState=ROUTE_COLLECT_DONE;
        }
        return collectState;
    }


    /**
     * 上传转换：路线No
     * @param content
     * @return
     */
    public static String getUploadRoadNo(String content){
        if(ROAD_NO_DEFAULT.equals(content)){
            return ROAD_NO_DEFAULT_CODE;
        }else{
            return content;
        }
    }

    /**
     * 回显转换：路线No
     * @param content
     * @return
     */
    public static String getEchoRoadNo(String content){
        if(ROAD_NO_DEFAULT_CODE.equals(content)){
            return ROAD_NO_DEFAULT;
        }else{
            return content;
        }
    }

    /**
     * 获取选中数据
     * @param routeList
     * @return
     */
    public static ArrayList<VideoCollectRoute> getSelectData(ArrayList<VideoCollectRoute> routeList){
        // Builds a new list holding the same VideoCollectRoute objects whose select flag is set,
        // in their original order, skipping null entries; a null or empty input yields an empty
        // list.
        ArrayList<VideoCollectRoute> selectData=new ArrayList<>();
        if(CollectionUtils.listHasValue(routeList)){
            int size=routeList.size();
            for(int index=0;index<size;index++){
                VideoCollectRoute routeBean = routeList.get(index);
                if(routeBean!=null){
                    if(routeBean.isSelect()){
                        selectData.add(routeBean);
                    }
                }
            }
        }
        return selectData;
    }

    /**
     * 取消全选
     * @param routeList 路线集合
     * @return 取消全选
     */
    public static ArrayList<VideoCollectRoute> cancelAllSelectData(ArrayList<VideoCollectRoute> routeList){
        // Clears the flag on the route objects themselves, so the caller's list sees the change;
        // the set call writes back the same reference at the same index.
        if(CollectionUtils.listHasValue(routeList)){
            int size=routeList.size();
            for(int index=0;index<size;index++){
                VideoCollectRoute routeBean = routeList.get(index);
                if(routeBean!=null&&routeBean.isSelect()){
                    routeBean.setSelect(false);
                    routeList.set(index,routeBean);
                }
            }
            return routeList;
        }else {
            // A null or empty input returns a fresh empty list, not the argument.
            return new ArrayList<>();
        }
    }

    /**
     * 全选
     * @param routeList 路线集合
     * @return 全选后的路线集合
     */
    public static ArrayList<VideoCollectRoute> allSelectData(ArrayList<VideoCollectRoute> routeList){
        // Mirror of cancelAllSelectData with the flag set to true; entries already selected and
        // null entries are left as they are.
        if(CollectionUtils.listHasValue(routeList)){
            int size=routeList.size();
            for(int index=0;index<size;index++){
                VideoCollectRoute routeBean = routeList.get(index);
                if(routeBean!=null&&!routeBean.isSelect()){
                    routeBean.setSelect(true);
                    routeList.set(index,routeBean);
                }
            }
            return routeList;
        }else {
            return new ArrayList<>();
        }
    }


    /**
     * Starts map navigation from the current position held in GlobalSingleton to the first point
     * of lineList, or to the last point when isStartNavi is false.
     */
    public static void navigation(Activity activity, List<LatLng> lineList, boolean isStartNavi) {
        if(CollectionUtils.listHasValue(lineList)){
            LatLng firstEntity=lineList.get(0);
            if(!isStartNavi){
                firstEntity = lineList.get(lineList.size()-1);
            }
            // The target is used only when the activity is still alive and both its latitude and
            // longitude are above zero; otherwise a toast reports that the coordinates are wrong.
            if(ActivityStatusUtils.isActivityIsAlive(activity)&&firstEntity.latitude>0&&firstEntity.longitude>0){
                MapUtil.mapNavigation(activity,new LatLng(GlobalSingleton.getInstance().getCurGaoDeLat(), GlobalSingleton.getInstance().getCurGaoDeLon()),firstEntity);
            }else{
                ToastShow.info(activity,"经纬度有误，不可导航");
            }
        }else{
            // A null or empty point list only shows a toast.
            ToastShow.info(activity,"暂无可导航内容");
        }
    }

    /**
     * 线路No：是否 选择
     * @param routeBean
     * @return
     */
    public static boolean needSelectRouteNo(VideoCollectRoute routeBean){
        // True when the integer that StringUtils.getIntByString reads from getSectionCount is
        // above 1; a null route gives false.
        return routeBean!=null&& StringUtils.getIntByString(routeBean.getSectionCount())>1;
    }


    /**
     * 单位：KM
     * @return
     */
    public static String getDistance(String content){
        // The content is divided by 1000 for display. "2500" gives 2.5, rounded by getRoundUp to
        // one decimal and followed by "Km". "6000" gives 6, which becomes "≥5Km". An empty string,
        // or any value of 1000 or less, stays "0Km".
        String desc="0Km";
        if(!StringUtils.isEmpty(content)){
            double value=StringUtils.getDoubleByString(content);
            if(value>1000){
                double trueDistance=value/1000;
                desc=StringUtils.getRoundUp(trueDistance,1)+"Km";
                if(trueDistance>=5){
                    desc="≥5Km";
                }
            }
        }
        return desc;
    }


    /**
     * 获取 本地路线 离线数据
     * @return
     */
    public static ArrayList<File> getRouteCacheListInDown(String sqlitePath){
        // Keeps files whose names start with the prefix, end in ".db" and carry an area code
        // starting with the signed-in user's area id; with no user or no files the result is
        // empty.
        ArrayList<File> fileList=new ArrayList<>();
        UserInfo userInfoBean = UserManager.getUserInfo();
        List<File> sqliteFiles = FileUtils.getFolderInFile(sqlitePath);
        if(userInfoBean!=null&& CollectionUtils.listHasValue(sqliteFiles)){
            for(File fileBean:sqliteFiles){
                if(fileBean==null){
                    continue;
                }
                String fileName = fileBean.getName();
                if(!StringUtils.isEmpty(fileName)&&fileName.startsWith(VIDEO_COLLECT_SAVE_ROUTE_PATH_PREFIX)&&fileName.endsWith(".db")){
                    // For example a file named video_collect_route_1234.db yields code "1234",
                    // which is kept when the user's area id is "12" or "1234" and dropped for
                    // "13".
                    String local = userInfoBean.getAreaIdByAreaLevel();
                    String sqliteCode=getOfflineAreaCode(fileName);
                    // Files whose area id or code fail this StringUtils.isEmpty check are skipped
                    // before the startsWith test below.
                    if(StringUtils.isEmpty(local, sqliteCode)){
                        continue;
                    }
                    if(sqliteCode.startsWith(local)){
                        fileList.add(fileBean);
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * 离线 地区代码
     * @param sqliteName
     * @return
     */
    public static String getOfflineAreaCode(String sqliteName){
        // Removes every occurrence of the prefix and of ".db", not only the leading and trailing
        // ones, so "video_collect_route_12.db" becomes "12".
        if(!StringUtils.isEmpty(sqliteName)){
            return sqliteName.replace(VIDEO_COLLECT_SAVE_ROUTE_PATH_PREFIX,"").replace(".db","");
        }
        return "";
    }



    /**
     * Stricter variant: the name must split into exactly two parts around the prefix and the
     * remainder must end in ".db". "video_collect_route_12.db" splits into "" and "12.db" and
     * gives "12"; a name without the prefix gives "".
     */
    public static String getOfflineAreaCode_(String sqliteName){
        if(!StringUtils.isEmpty(sqliteName)){
            String[] split = sqliteName.split(VIDEO_COLLECT_SAVE_ROUTE_PATH_PREFIX);
            if(split.length==2){
                String end = split[1];
                if(!StringUtils.isEmpty(end)&&end.endsWith(".db")){
                    return end.replace(".db","");
                }
            }
        }
        return "";
    }

    /**
     * 保存 已采集的 路线ID
     * @param newRouteIdList
     * @param routeId
     * @return
     */
    public static String saveHasCollectRouteId(String newRouteIdList,String routeId){
        // Appends a comma and the id to the comma-separated list, so "r1" and "r2" give "r1,r2";
        // an empty routeId returns the list as replaceNullBlank gives it.
        if(!StringUtils.isEmpty(routeId)){
            return StringUtils.replaceNullBlank(newRouteIdList)+","+routeId;
        }
        return StringUtils.replaceNullBlank(newRouteIdList);
    }




    /**
     * 开启：GoPro 拍摄
     * @return 前缀指令
     */
    public static byte[] startGoPro(){
        // The start and end commands share their first three bytes and differ only in the last,
        // which is 0x01 here and 0x00 in endGoPro.
        byte a=0x03;
        byte b=0x01;
        byte c=0x01;
        byte d=0x01;
        byte[] value={a,b,c,d};
        return value;
    }

    /**
     * 结束：GoPro 拍摄
     * @return 前缀指令
     */
    public static byte[] endGoPro(){
        byte a=0x03;
        byte b=0x01;
        byte c=0x01;
        byte d=0x00;
        byte[] value={a,b,c,d};
        return value;
    }

    /**
     * 同步设备时间
     * @return 前缀指令
     */
    public static byte[] setGoProTime() {
        // Each part is parsed as a number below, so each must be a numeric string or
        // Integer.parseInt or Short.parseShort throws NumberFormatException.
        String year = CalendarUtils.getCurrentYearString();
        String month = CalendarUtils.getCurrentMonthString();
        String day = CalendarUtils.getCurrentDayString();
        String hour = CalendarUtils.getCurrentHourString();
        String minute = CalendarUtils.getCurrentMinuteString();
        String second = CalendarUtils.getCurrentSecondString();

        String[] timeList = {year, month, day, hour, minute, second};

        // 3 header bytes, 2 bytes for the year, 1 byte each for month..second
        byte[] command = new byte[10];
        command[0] = 0x09;
        command[1] = 0x0D;
        command[2] = 0x07;

        // The year branch runs only on the first pass: it puts the first two bytes from
        // intToByteArray at positions 3 and 4 and leaves index at 5. Month through second then
        // take the first byte from shortToByte at positions 5 to 9, ending with index at 10, the
        // array length.
        int index = 3;
        for (String time : timeList) {
            if (index == 3) {
                byte[] yearByte = StringUtils.intToByteArray(Integer.parseInt(time));
                command[index] = yearByte[0];
                index++;
                command[index] = yearByte[1];
            } else {
                byte[] yearByte = StringUtils.shortToByte(Short.parseShort(time));
                command[index] = yearByte[0];
            }
            index++;
        }
        return command;
    }

}
