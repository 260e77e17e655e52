/*
 * Shows the first item of a risk-warning list request in a banner, and opens that item's
 * affected-section list when the look button is tapped. initFragmentView binds the layout and
 * creates the model. onFirstResume sends the request and keeps the first returned item in
 * riskWarning. onClick reads that stored item, so taps do nothing until a non-empty result has
 * arrived.
 */
package com.mellano.app.ui.fragment.banner;

import android.os.Bundle;
import android.view.View;

import com.mellano.insurance.R;
import com.mellano.module_common.auto_service.AutoServiceManager;
import com.mellano.module_common.auto_service.module.IRiskWarningService;
import com.mellano.module_common.ui.BusinessFragment;
import com.mellano.module_risk_warning.entity.RiskWarning;
import com.mellano.module_risk_warning.model.RiskWarningModel;
import com.mellano.safeproduction.databinding.FragBannerRiskBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.List;

/**
 * 风险预警展示
 *
 */
public class BannerRiskWarningFragment extends BusinessFragment implements View.OnClickListener {

    private FragBannerRiskBinding binding;
    private RiskWarningModel model;
    /**
     * Set from the first list item once loaded. It stays null when the response is null or empty,
     * which is the guard onClick relies on.
     */
    private RiskWarning riskWarning;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_banner_risk;
    }

    @Override
    protected void initFragmentView(View view, Bundle savedInstanceState) {
        binding = FragBannerRiskBinding.bind(view);
        model = new RiskWarningModel();

        binding.look.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that AntiShakeUtils judges invalid (repeated quickly) are dropped before any
        // handling.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }

        if (v.getId() == R.id.look) {
            if (riskWarning == null) {
                return;
            }

            // The service is looked up on each tap; if no implementation is returned, the tap is
            // silently ignored.
            IRiskWarningService iRiskWarningService =
                    AutoServiceManager.getAutoService(mContext, IRiskWarningService.class);
            if (iRiskWarningService != null) {
                iRiskWarningService.showSectionList(mContext, "影响路段", riskWarning.getId());
            }
        }

    }

    @Override
    protected void onFirstResume() {
        if (model == null) {
            return;
        }
        // Only the first element of the returned list is used, and the look button is made visible
        // only in that case.
        model.getList("", "", 1, 20, (data, msg) -> {
            if (data != null) {
                List<RiskWarning> sectionList =
                        data.getList();
                if (CollectionUtils.listHasValue(sectionList)) {
                    binding.look.setVisibility(View.VISIBLE);
                    riskWarning = sectionList.get(0);
                    // The area name goes through replaceNullBlank before being wrapped in the
                    // bracketed title.
                    String tipsTitle = "【" + StringUtils.replaceNullBlank(riskWarning.getAreaName()) + "公路灾害风险预警】";
                    binding.tipsTitle.setText(tipsTitle);
                    // The fixed fallback text is shown when replaceNullValue treats the warning
                    // content as missing.
                    binding.tips.setText(StringUtils.replaceNullValue(riskWarning.getWarningContent(), "暂无风险预警数据"));
                }
            }
            // The raw response is logged in every case, including a null one.
            LoggerUtils.log("Banner图-风险预警data:" + JsonAnalyzeUtils.fromObject2Json(data));
        });

    }

}
