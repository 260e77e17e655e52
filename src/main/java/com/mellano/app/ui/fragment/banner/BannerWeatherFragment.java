/*
 * Fills a weather banner from two independent requests: real-time weather from AppModel, and the
 * first weather warning for the user's area from MapModel. Tapping the warning opens the full
 * warning list screen. onFirstResume needs user info and both models, which initFragmentView
 * creates; if any of them is missing, no request is sent. Each callback writes only its own views,
 * so the two responses may arrive in either order. The warning view is made visible only when a
 * non-null first warning arrives, with its background chosen by severity.
 */
package com.mellano.app.ui.fragment.banner;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.mellano.app.model.AppModel;
import com.mellano.app.ui.fragment.weather_warning.WeatherWarningFragment;
import com.mellano.insurance.R;
import com.mellano.module_common.business_module.map.model.MapModel;
import com.mellano.module_common.entity.UserInfo;
import com.mellano.module_common.entity.Weather;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_common.ui.BusinessFragment;
import com.mellano.module_common.ui.activity.CommonContainFragActivity;
import com.mellano.safeproduction.databinding.FragBannerWeatherBinding;
import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * 天气
 *
 */
public class BannerWeatherFragment extends BusinessFragment
        implements View.OnClickListener {
    private FragBannerWeatherBinding binding;
    private AppModel appModel;
    /**
     * Source of the warning list; it is created in initFragmentView and checked for null before
     * use.
     */
    private MapModel mapModel;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_banner_weather;
    }

    @Override
    protected void initFragmentView(View view, Bundle savedInstanceState) {

        binding = FragBannerWeatherBinding.bind(view);
        Typeface typeFace =
                Typeface.createFromAsset(mContext.getAssets(), "font/OPPOSans-B.ttf");//获得字体
        binding.temperature.setTypeface(typeFace);

        appModel = new AppModel();
        mapModel = new MapModel();

        binding.warning.setOnClickListener(this);
    }

    @Override
    protected void onFirstResume() {

        // Without user info there is no area to query, so neither request is sent.
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (appModel == null) {
            return;
        }

        if (mapModel == null) {
            return;
        }

        // The area code is derived in two steps from the same user object: getAreaId(6) is
        // computed first, and its result is passed into getAreaCityId.
        String areaCode = userInfo.getAreaCityId(userInfo.getAreaId(6));

        // When the response is null, every field gets placeholder text. Most placeholders include
        // their label, for example "湿度：0%", whereas real values are set exactly as the getters
        // return them.
        appModel.getRealTimeWeather((data, msg) -> {
            binding.temperature.setText(data != null ? data.getMaxTemperature() : "0°");
            binding.weather.setText(data != null ? data.getTextDay() : "晴");
            binding.humidity.setText(data != null ? data.getHumidity() : "湿度：0%");
            binding.rain.setText(data != null ? data.getRain() : "降雨量：0mm");
            binding.wind.setText(data != null ? data.getDayWind() : "风力：0级");
            binding.visibility.setText(data != null ? data.getVisibility() : "能见度：0公里");

            LoggerUtils.log("实时天气 data：" + com.garbelix.analyze.JsonAnalyzeUtils.fromObject2Json(data));

        });

        // This request passes "0" and two empty filter strings. WeatherWarningFragment passes "1"
        // together with its selected type and severity codes.
        mapModel.getWeatherWaringList(areaCode, "0", "", "",
                (data, msg) -> {
                    if (CollectionUtils.listHasValue(data)) {

                        // Only the first warning is shown; the rest of the list is ignored.
                        Weather weather = data.get(0);
                        if (weather != null) {
                            binding.warning.setText(weather.getTitle());

                            // Each of the four strings Blue, Yellow, Orange and Red picks a fixed
                            // background. Any other value, including null, leaves the background
                            // as the layout set it.
                            if ("Blue".equals(weather.getSeverityColor())) {
                                binding.warning.setBackgroundColor(Color.parseColor("#3366FF"));
                            } else if ("Yellow".equals(weather.getSeverityColor())) {
                                binding.warning.setBackgroundColor(Color.parseColor("#EBB507"));
                            } else if ("Orange".equals(weather.getSeverityColor())) {
                                binding.warning.setBackgroundColor(Color.parseColor("#FF8000"));
                            } else if ("Red".equals(weather.getSeverityColor())) {
                                binding.warning.setBackgroundColor(Color.parseColor("#FF3E3E"));
                            }

                            binding.warning.setVisibility(View.VISIBLE);
                        }

                        // The chosen warning is logged even when it is null.
                        LoggerUtils.log("预警天气 weatherWaring：" + com.garbelix.analyze.JsonAnalyzeUtils.fromObject2Json(weather));

                    }

                    // The whole list is logged even when it is null or empty.
                    LoggerUtils.log("预警天气 data：" + com.garbelix.analyze.JsonAnalyzeUtils.fromObject2Json(data));

                });
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }

        if (v.getId() == R.id.warning) {
            // The class name is built as the package of WeatherWarningFragment plus a literal
            // simple name. Renaming that class requires changing the literal too, or the container
            // activity receives a name that does not match.
            String clsName = AppUtils.getClassPack(WeatherWarningFragment.class) + ".WeatherWarningFragment";
            CommonContainFragActivity.show(mContext, clsName, "预警播报");
        }

    }
}
