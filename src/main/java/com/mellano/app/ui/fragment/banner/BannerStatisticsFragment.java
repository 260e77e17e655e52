/*
 * Shows three case counts from a single AppModel request in three value views drawn with a font
 * loaded from assets, plus a summary sentence built from their total. Taps on the details view are
 * forwarded to a callback the host sets with setCallback. The request is sent once from
 * onFirstResume, after initFragmentView has bound the views and created appModel.
 */
package com.mellano.app.ui.fragment.banner;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.mellano.app.model.AppModel;
import com.mellano.insurance.R;
import com.mellano.module_common.ui.BusinessFragment;
import com.mellano.safeproduction.databinding.FragBannerStatisticsBinding;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;

/**
 * 事故统计信息
 *
 */
public class BannerStatisticsFragment extends BusinessFragment implements View.OnClickListener {

    private FragBannerStatisticsBinding binding;
    private AppModel appModel;
    /**
     * Supplied by the host through setCallback; while it is null, taps on details do nothing.
     */
    private IBannerInfoCallback callback;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_banner_statistics;
    }

    @Override
    protected void initFragmentView(View view, Bundle savedInstanceState) {
        binding = FragBannerStatisticsBinding.bind(view);
        // The font is loaded from assets each time the view is created and is applied only to the
        // three count views.
        Typeface typeFace =
                Typeface.createFromAsset(mContext.getAssets(), "font/OPPOSans-B.ttf");//获得字体
        binding.infoValue1.setTypeface(typeFace);
        binding.infoValue2.setTypeface(typeFace);
        binding.infoValue3.setTypeface(typeFace);

        binding.details.setOnClickListener(this);
        appModel = new AppModel();
    }

    @Override
    protected void onFirstResume() {
        if (appModel == null) {
            return;
        }
        appModel.getCaseDealWithTimeData((data, msg) -> {
            // A null response counts as zero for all three values, so the views show "0" rather
            // than whatever the layout held.
            int firstCount = data != null ? data.getOne() : 0;
            int secondCount = data != null ? data.getTwo() : 0;
            int threeCount = data != null ? data.getThree() : 0;
            // The three counts are summed; for example 3 + 5 + 2 gives 10, which is formatted into
            // the summary sentence.
            int intCount = (firstCount + secondCount + threeCount);

            binding.infoValue1.setIntValue(String.valueOf(firstCount));
            binding.infoValue2.setIntValue(String.valueOf(secondCount));
            binding.infoValue3.setIntValue(String.valueOf(threeCount));

            // With a total of 0 the summary text is left untouched, so the layout's own text stays
            // in place.
            if (intCount > 0) {
                String infoTips = "截至目前已进入待赔付状态的案件共" + StringUtils.formatInteger(intCount) + "件，进展情况如下：";
                binding.infoTips.setText(infoTips);
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }

        if (v.getId() == R.id.details) {
            if (callback != null) {
                // The details action itself is left to the host; this fragment only forwards the
                // tap.
                callback.onDetails();
            }
        }

    }

    public void setCallback(IBannerInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * 详情回调接口
     */
    public interface IBannerInfoCallback {
        void onDetails();
    }

}
