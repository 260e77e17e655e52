/*
 * A FrameLayout form that shows and edits one MAccidentPoint. setData binds the point into the
 * inputs and media lists. From then on, each text or media listener writes back into the shared
 * `point` field, and getData returns it with the audio list copied in. A location fix, from the
 * locate button or automatically for a new point, fills latitude/longitude and region, then asks
 * RoadRouteModel for the nearby route. A change of route code or stake number queries
 * SurveyTaskModel for the warranty flag. Route name, stake, address and coordinates are also
 * pushed into SurveyMainActivity's companion fields and the photo list for image watermarks.
 */
package com.mellano.module_survey_task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.mellano.module_common.business_module.road.search_route.entity.MRoadRoute;
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo;
import com.mellano.module_common.business_module.road.search_route.model.RoadRouteModel;
import com.mellano.module_common.business_module.road.search_route.widget.SearchRoutePopupWindow;
import com.mellano.module_common.delegate.FormDelegate;
import com.mellano.module_common.entity.MImageInfo;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_common.widget.CommonInputZh;
import com.mellano.module_map.LocationEntity;
import com.mellano.module_map.LocationManager;
import com.mellano.module_map.MapUtil;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.databinding.LayoutAccidentPointBinding;
import com.mellano.module_survey_task.entity.MAccidentPoint;
import com.mellano.module_survey_task.entity.VAccidentPoint;
import com.mellano.module_survey_task.main.SurveyMainActivity;
import com.mellano.module_survey_task.model.SurveyTaskModel;
import com.peldavio.app.basics.utils.activity.ActivityStatusUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.network.NetWorkUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.api.IDialogCallback;
import com.peldavio.app.dialog.widget.loading.LoadingDialog;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.wheel.widget.imp.SingleWheel;
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow;
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.network.okhttp.HttpManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Until setData supplies a point, every input listener returns early, so edits made before binding
 * are dropped rather than stored.
 */
public class AccidentPointView extends FrameLayout
{
    private final String TAG = "AccidentPointView";

    private final BaseActivity activity;
    private final LayoutAccidentPointBinding binding;
    private final FormDelegate formDelegate;
    private LocationManager locationManager;

    /**
     * Used only for the warranty query in routeZhWarranty.
     */
    private final SurveyTaskModel model = new SurveyTaskModel();
    /**
     * Sampled once at construction; later connectivity changes do not alter which controls setData
     * shows or whether loadRouteRoad makes a request.
     */
    private final boolean hasNetwork;
    private MAccidentPoint point;

    private final LoadingDialog loadingDialog;
    /**
     * Looks up the route nearest a location fix in loadRouteRoad.
     */
    private final RoadRouteModel routeModel = new RoadRouteModel();

    /**
     * Created in initView but given its options and callback only in setData, so opening it needs
     * setData to have run.
     */
    private SingleWheel disNameSingleWheel;
    private List<WheelEntity> disNameList;

    public AccidentPointView(Context context)
    {
        this(context, null);
    }

    public AccidentPointView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private boolean isShow;
    /**
     * Set when the locate button is pressed; loadRouteRoad reads it to decide whether a failed
     * route lookup is shown to the user as a toast.
     */
    private boolean update;

    public AccidentPointView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The context must be a BaseActivity, otherwise this cast throws; the activity hosts the
        // dialogs, popups and permission checks.
        this.activity = (BaseActivity) context;
        this.hasNetwork = NetWorkUtils.isNetworkAvailable(context);
        this.isShow = false;
        this.loadingDialog = new LoadingDialog(activity);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_accident_point, this, true);
        // inflate with attachToRoot returns this FrameLayout, so child 0 is the layout's own root,
        // which is what the generated binding expects.
        binding = LayoutAccidentPointBinding.bind(((ViewGroup) view).getChildAt(0));
        initView(binding);
        // Built after initView and attached to the bound root so that setData can enable or
        // disable the whole form through it.
        this.formDelegate = new FormDelegate(context, 4);
        this.formDelegate.attach(binding.getRoot());
    }

    private void initView(LayoutAccidentPointBinding binding)
    {
        if (binding == null)
        {
            return;
        }
        binding.btnLocation.setOnClickListener(v ->
        {
            if (AntiShakeUtils.isInvalidClick(v))
            {
                return;
            }
            this.update = true;
            startLocationManager();
        });
        // The location manager and its callback are set up once here; startLocationManager only
        // starts it, and destroyLocationManager releases it and sets it to null.
        this.locationManager = new LocationManager(activity, true);
        this.locationManager.setMapLocationCallback(locationEntity ->
        {
            if (locationEntity == null)
            {
                return;
            }
            // The fix is converted with MapUtil.GCJ02ToGPS84 and passed through MapUtil.scale with
            // 6 before being shown, stored and used for the route lookup.
            LatLng latLng = MapUtil.GCJ02ToGPS84(locationEntity.lat, locationEntity.lon);
            latLng = MapUtil.scale(latLng, 6);
            updateLocation(locationEntity, latLng);
            // `update` is read when the fix arrives, so it reflects whether the button was
            // pressed, not when the lookup finishes.
            loadRouteRoad(latLng, update);
        });
        binding.lxmcLl.setOnClickListener(v ->
        {
            if (AntiShakeUtils.isInvalidClick(v))
            {
                return;
            }
            // The route search popup is anchored to layout_2 and shown at the bottom centre.
            showSwitchLayerPopupWindow(binding.layout_2);
        });
        binding.inputXzqh.setOnTextChangedListener(text ->
        {
            if (this.point == null)
            {
                return;
            }
            this.point.setAddress(text);
            setImgWaterAddress(text);
        });
        binding.inputLxmc.setOnTextChangedListener(text ->
        {
            if (this.point == null)
            {
                return;
            }
            this.point.setRouteName(text);
            setImgWaterRouteName(text);
        });
        binding.inputLxbm.setOnTextChangedListener(text ->
        {
            if (this.point == null)
            {
                return;
            }
            this.point.setRouteCode(text);
        });
        binding.inputLatlon.setOnTextChangedListener(text ->
        {
            if (this.point == null)
            {
                return;
            }
            // The coordinates are read from the widget's parsed latitude and longitude, not from
            // the raw text, so the point always gets numbers.
            this.point.setWd(binding.inputLatlon.getLat());
            this.point.setJd(binding.inputLatlon.getLon());
            setImgWaterLatLon(binding.inputLatlon.getLat(), binding.inputLatlon.getLon());
        });
        binding.inputZbFlag.setOnTextChangedListener(text ->
        {
            if (this.point == null)
            {
                return;
            }
            this.point.setZbFlag(text);
            LoggerUtils.logD(TAG, "输入变化-是否在保 text:" + text);
        });
        binding.inputBz.setOnTextChangedListener(text ->
        {
            if (this.point == null)
            {
                return;
            }
            this.point.setRemarks(text);
        });
        binding.selectDisName.setOnClickListener(view ->
        {
            if (this.disNameSingleWheel == null)
            {
                return;
            }
            this.disNameSingleWheel.showPopupWindow(binding.getRoot());
        });

        // Six fixed disaster types, inserted at explicit positions 0 to 5, feed the disaster-type
        // wheel.
        this.disNameList = new ArrayList<>();
        this.disNameList.add(0, new WheelEntity("崩塌", "崩塌"));
        this.disNameList.add(1, new WheelEntity("滑坡", "滑坡"));
        this.disNameList.add(2, new WheelEntity("泥石流", "泥石流"));
        this.disNameList.add(3, new WheelEntity("沉塌陷", "沉陷塌陷"));
        this.disNameList.add(4, new WheelEntity("水毁", "水毁"));
        this.disNameList.add(5, new WheelEntity("其他", "其他"));

        this.disNameSingleWheel = new SingleWheel(activity);
        this.disNameSingleWheel.setWheelViewBaseData("选择灾毁类型");
        binding.photoList.setCallback(new CommonInputMedia.Callback()
        {
            @Override
            public void onFileAdd(CommonInputMedia.MediaType mediaType, String filepath)
            {
                if (point == null)
                {
                    return;
                }
                MImageInfo imageInfo = new MImageInfo();
                imageInfo.setFilePath(filepath);
                // The photo and video lists on the point mirror the widgets: each added path is
                // appended, and each deleted path is removed by building an MImageInfo with the
                // same path.
                point.getImgFileList().add(imageInfo);
            }

            @Override
            public void onFileDelete(CommonInputMedia.MediaType mediaType, String filepath)
            {
                if (point == null)
                {
                    return;
                }
                MImageInfo imageInfo = new MImageInfo();
                imageInfo.setFilePath(filepath);
                point.getImgFileList().remove(imageInfo);
            }
        });
        binding.videoList.setCallback(new CommonInputMedia.Callback()
        {
            @Override
            public void onFileAdd(CommonInputMedia.MediaType mediaType, String filepath)
            {
                if (point == null)
                {
                    return;
                }
                MImageInfo videoInfo = new MImageInfo();
                videoInfo.setFilePath(filepath);
                point.getVideoFilesList().add(videoInfo);
            }

            @Override
            public void onFileDelete(CommonInputMedia.MediaType mediaType, String filepath)
            {
                if (point == null)
                {
                    return;
                }
                MImageInfo videoInfo = new MImageInfo();
                videoInfo.setFilePath(filepath);
                point.getVideoFilesList().remove(videoInfo);
            }
        });
    }

    public void setData(VAccidentPoint point, Config config)
    {
        // Both arguments must be non-null: point.getCurrent() and config.addNewPos are read
        // without checks. A null current point leaves the form unbound.
        this.point = point.getCurrent();
        if (binding == null || this.point == null)
        {
            return;
        }
        if (config.addNewPos)
        {
            // Posted 200 ms later on the UI thread, so the location request starts only after the
            // rest of this binding has finished.
            binding.inputXzqh.postDelayed(this::startLocationManager, 200);
        }
        binding.inputXzqh.setInputText(this.point.getAddress());
        binding.inputLxmc.setInputText(this.point.getRouteName());
        binding.inputLxbm.setInputText(this.point.getRouteCode());
        binding.inputZh.setInputText(this.point.getZh());
        // Written as "latitude,longitude", the same order that updateLocation uses.
        binding.inputLatlon.setInputText(this.point.getWd() + "," + this.point.getJd());
        binding.inputZbFlag.setInputText(this.point.getZbFlag());
        binding.inputBz.setInputText(this.point.getRemarks());
        setImgWaterRouteName(this.point.getRouteName());
        setImgWaterZh(this.point.getZh());

        // The stake listener is registered only after the stored stake has been written, so that
        // write cannot reach ZhChange and its warranty query.
        binding.inputZh.setOnTextChangedListener(new ZhChange());
        String disName = this.point.getReportDisName();
        if (StringUtils.isEmpty(disName))
        {
            disName = this.point.getDisName();
        }
        binding.selectDisName.setInputText(disName);
        // Choosing an empty entry is ignored; any other choice updates both the point and the
        // displayed text.
        this.disNameSingleWheel.setWheelViewData(this.disNameList, disName, new BasePopupWindow.IWheelCallBack()
        {
            @Override
            public void onSingleSuccess(String entity, Object o)
            {
                if (StringUtils.isEmpty(entity))
                {
                    return;
                }
                AccidentPointView.this.point.setDisName(entity);
                AccidentPointView.this.binding.selectDisName.setInputText(entity);

            }
        });

        List<String> filePaths = new LinkedList<>();
        for (MImageInfo imageInfo : this.point.getImgFileList())
        {
            filePaths.add(imageInfo.getFilePath());
        }
        binding.photoList.setContinuousImg(true);
        binding.photoList.setData(filePaths, config.editable);

        List<String> videoPaths = new LinkedList<>();
        for (MImageInfo videoInfo : this.point.getVideoFilesList())
        {
            videoPaths.add(videoInfo.getFilePath());
        }
        binding.videoList.setData(videoPaths, config.editable);

        // If the point has no audio entries, the widget gets a new empty list rather than the
        // point's list.
        List audioInfoList = new ArrayList<>();
        if (CollectionUtils.listHasValue(this.point.getAudioFileList()))
        {
            audioInfoList = this.point.getAudioFileList();
        }
        binding.audioList.setData(FileCacheManager.getAudioDir(), audioInfoList, config.editable);

        // In edit mode, route search and re-locating appear only with network, since both need a
        // request.
        if (config.editable)
        {
            binding.lxmcLl.setVisibility(hasNetwork ? VISIBLE : GONE);
            binding.btnLocation.setVisibility(hasNetwork ? VISIBLE : GONE);

            this.formDelegate.setEnable(true);

            binding.inputBz.setHint("请输入备注");
            binding.selectDisName.setEnabled(StringUtils.isEmpty(this.point.getReportDisName()));
        } else
        {
            binding.lxmcLl.setVisibility(GONE);
            binding.btnLocation.setVisibility(GONE);

            this.formDelegate.setEnable(false);

            binding.inputBz.setHint("");
        }

        LoggerUtils.logD(TAG, "设置数据 point:" + JsonAnalyzeUtils.fromObject2Json(this.point));
    }

    /**
     * The audio list is not kept in sync by callbacks as photos and videos are, so it is copied
     * from the widget here. Returns null if setData never bound a point.
     */
    public MAccidentPoint getData()
    {
        if (this.point != null)
        {
            this.point.setAudioFileList(binding.audioList.getData());
        }

        LoggerUtils.logD(TAG, "获取数据 point:" + JsonAnalyzeUtils.fromObject2Json(this.point));
        return this.point;
    }

    public boolean isShow()
    {
        return isShow;
    }

    /**
     * Shows or hides the layout_2 section.
     */
    public void showOrHide(boolean isShow)
    {
        if (binding == null)
        {
            return;
        }
        binding.layout_2.setVisibility(isShow ? VISIBLE : GONE);
        this.isShow = !isShow;
    }

    private void startLocationManager()
    {
        // Without location permission nothing happens, and no loading dialog is shown; otherwise
        // the dialog stays up until loadRouteRoad dismisses it.
        if (locationManager != null && PermissionUtil.hasLocationPermission(activity))
        {
            if (this.loadingDialog != null)
            {
                this.loadingDialog.showDialog();
            }
            locationManager.startLocation();
        }
    }

    /**
     * After this the field is null, so later locate requests from the button or setData do
     * nothing.
     */
    public void destroyLocationManager()
    {
        if (locationManager != null)
        {
            locationManager.stopLocation();
            locationManager.destroyLocation();
            locationManager = null;
        }
    }

    private void updateLocation(LocationEntity entity, LatLng latLng)
    {
        String jwd = latLng.latitude + "," + latLng.longitude;
        binding.inputLatlon.setInputText(jwd);

        // Province, city and township names are joined without separators, and the address input
        // is overwritten only when the result is non-empty.
        String xzqh = entity.provinceName + entity.cityName + entity.townShipName;
        if (!StringUtils.isEmpty(xzqh))
        {
            binding.inputXzqh.setInputText(xzqh);
        }
        if (this.point != null)
        {
            this.point.setXzqhbm(entity.areaCode);
        }

        LoggerUtils.logD(TAG, "更新定位信息 entity：" + JsonAnalyzeUtils.fromObject2Json(entity));
    }

    private void loadRouteRoad(LatLng latLng, boolean update)
    {
        // Offline, the loading dialog opened by startLocationManager is closed and no route lookup
        // is made.
        if (!hasNetwork)
        {
            this.loadingDialog.disDialog();
            return;
        }
        // Dismissing the dialog, for example by the user, cancels the HTTP requests tagged with
        // TAG, so an abandoned lookup does not finish later.
        this.loadingDialog.setDialogListener(new IDialogCallback()
        {
            @Override
            public void onDismiss()
            {
                HttpManager.getInstance().cancelTag(TAG);
            }
        });
        this.routeModel.getNearRouteInfo(latLng.latitude, latLng.longitude, ((data, error) ->
        {
            this.loadingDialog.disDialog();
            if (data != null)
            {
                // Only the first returned route is used; an empty list or an unbound point leaves
                // the form unchanged.
                MRoadRoute roadRoute = data.isEmpty() ? null : data.get(0);
                if (this.point == null || roadRoute == null)
                {
                    return;
                }
                // The route's region code replaces the one just taken from the location fix.
                this.point.setXzqhbm(roadRoute.getXzqh());
                this.point.setLdbm(roadRoute.getLdbm());
                binding.inputLxmc.setInputText(roadRoute.getLxmc());
                binding.inputLxbm.setInputText(roadRoute.getLxbm());
                binding.inputZh.setInputText(roadRoute.getZh());
                setImgWaterZh(roadRoute.getZh());
                LoggerUtils.logD(TAG, "获取路段编码 roadRoute:" + JsonAnalyzeUtils.fromObject2Json(roadRoute));
            } else if (update)
            {
                ToastShow.info(activity, error);
            }
            LoggerUtils.logD(TAG, "路线信息 error：" + error);
        }));
    }

    private void showSwitchLayerPopupWindow(View view)
    {
        SearchRoutePopupWindow searchRoutePopupWindow = new SearchRoutePopupWindow(activity);
        searchRoutePopupWindow.setCallback(new SearchRoutePopupWindow.SearchRoutePopupWindowCallback()
        {
            @Override
            public void onSuccess(SearchRouteInfo routeInfo)
            {
                if (point == null || binding == null || routeInfo == null)
                {
                    return;
                }
                // After a route is picked, its year, name and code are applied, and warranty is
                // checked again with the new code and the stake currently shown.
                point.setBelongYear(routeInfo.getBelongYear());
                binding.inputLxmc.setInputText(routeInfo.getRouteName());
                binding.inputLxbm.setInputText(routeInfo.getRouteCode());
                setImgWaterRouteName(routeInfo.getRouteName());
                routeZhWarranty(routeInfo.getRouteCode(), binding.inputZh.getInputText());
            }
        });

        // The popup is shown only while the activity is alive. The background is dimmed to half
        // alpha at the same time.
        if (ActivityStatusUtils.isActivityIsAlive(activity))
        {
            searchRoutePopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            ActivityStatusUtils.setBackgroundAlpha(activity, 0.5f);
        }
    }

    /**
     * Named listener for the stake input: it stores the stake, updates the watermark, and rechecks
     * warranty using the route code currently shown.
     */
    private class ZhChange implements CommonInputZh.OnTextChangedListener
    {
        @Override
        public void onTextChanged(String text)
        {
            if (AccidentPointView.this.point == null)
            {
                return;
            }
            AccidentPointView.this.point.setZh(text);
            setImgWaterZh(text);
            routeZhWarranty(binding.inputLxbm.getInputText(), text);
            LoggerUtils.logD(TAG, "输入变化-桩号 text:" + text);
        }
    }

    private void routeZhWarranty(String routeCode, String zh)
    {
        // Without a route code no warranty request is made, so the flag keeps its previous value.
        if (StringUtils.isEmpty(routeCode))
        {
            return;
        }
        // The stake is sent in kilometre form from getZh, e.g. "K3+050" is sent as "3.05".
        this.model.routeZhWarranty(activity, routeCode, getZh(zh), (data, error) ->
        {
            if (binding == null || data == null || this.point == null)
            {
                return;
            }
            String isGuard = "";
            // An empty protection value from the service is shown as the fixed "not in warranty"
            // text "未在保" instead of leaving the field blank.
            if (StringUtils.isEmpty(data.getUnderProtection()))
            {
                isGuard = "未在保";
            } else
            {
                isGuard = data.getUnderProtection();
            }
            binding.inputZbFlag.setInputText(isGuard);
            this.point.setLdbm(data.getLdbm());
            LoggerUtils.logD(TAG, "路线&桩号是否在保 data:" + JsonAnalyzeUtils.fromObject2Json(data));
        });
    }

    /**
     * Converts a stake number such as "K12+345" into kilometres ("12.345").
     */
    private String getZh(String zh)
    {
        if (StringUtils.isEmpty(zh))
        {
            return "";
        }
        // Every "K" is removed before splitting on "+"; a stake without "+" returns its digits
        // unchanged, e.g. "K12" gives "12".
        String str = zh.replace("K", "");
        if (StringUtils.isEmpty(str))
        {
            return "";
        }
        String[] strings = str.split("\\+");
        int len = strings.length;
        if (len == 2)
        {
            // Both parts go through StringUtils.getIntByString, so the metre part is added as a
            // whole number: "K1+5" gives 1*1000+5 = 1005, which is 1.005 km.
            int kmNumber = StringUtils.getIntByString(strings[0]);
            int mNumber = StringUtils.getIntByString(strings[1]);
            int intMyZh = kmNumber * 1000 + mNumber;
            double endZh = 0;
            // A total of zero or less is returned as "0.0": "K0+000" gives 0, so endZh stays 0.
            if (intMyZh > 0)
            {
                endZh = intMyZh / 1000d;
            }
            return String.valueOf(endZh);
        }
        return strings[0];
    }

    /**
     * The watermark setters share one rule: an empty value is skipped, so the previous watermark
     * value remains. Other values are written both to SurveyMainActivity's companion fields and to
     * the photo list.
     */
    private void setImgWaterRouteName(String routeName)
    {
        if (StringUtils.isEmpty(routeName))
        {
            return;
        }

        SurveyMainActivity.Companion.setROUTE_NAME(routeName);
        binding.photoList.setRouteName(routeName);
    }

    private void setImgWaterZh(String zh)
    {
        if (StringUtils.isEmpty(zh))
        {
            return;
        }

        SurveyMainActivity.Companion.setZH(zh);
        binding.photoList.setZh(zh);
    }

    private void setImgWaterAddress(String address)
    {
        if (StringUtils.isEmpty(address))
        {
            return;
        }

        SurveyMainActivity.Companion.setADDRESS(address);
        binding.photoList.setAddress(address);
    }

    private void setImgWaterLatLon(double lat, double lon)
    {
        // A coordinate of zero or less on either axis is skipped, which also covers the 0,0 of an
        // unset point.
        if (lat <= 0 || lon <= 0)
        {
            return;
        }

        SurveyMainActivity.Companion.setLAT(lat);
        SurveyMainActivity.Companion.setLON(lon);
        binding.photoList.setLatLon(lat, lon);
    }

    /**
     * Options passed to setData: `editable` switches the form between edit and read-only mode, and
     * `addNewPos` starts an automatic location fix.
     */
    public static final class Config
    {
        private boolean editable;
        private boolean addNewPos;
        private String caseNo;
        private String crowId;

        public boolean isEditable()
        {
            return editable;
        }

        public void setEditable(boolean editable)
        {
            this.editable = editable;
        }

        public boolean isAddNewPos()
        {
            return addNewPos;
        }

        public void setAddNewPos(boolean addNewPos)
        {
            this.addNewPos = addNewPos;
        }

        public String getCaseNo()
        {
            return caseNo;
        }

        public void setCaseNo(String caseNo)
        {
            this.caseNo = caseNo;
        }

        public String getCrowId()
        {
            return crowId;
        }

        public void setCrowId(String crowId)
        {
            this.crowId = crowId;
        }
    }
}
