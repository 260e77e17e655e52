/*
 * Fetches claim payment amounts for a year and area code and shows them as a two-slice pie, paid
 * versus pending. Whether the area code is a district or county decides which amounts the reply
 * getters return and whether the total settled loss text is set. getData works only after initData
 * has stored the binding, and replies from superseded calls are dropped by comparing request
 * numbers.
 */
package com.mellano.module_statistical_analysis.delegate.insure_claim;

import android.content.Context;
import android.graphics.Color;

import com.mellano.module_common.manager.UserManager;
import com.mellano.module_statistical_analysis.databinding.FragInsuranceClaimBinding;
import com.mellano.module_statistical_analysis.delegate.CommonPieDelegate;
import com.mellano.module_statistical_analysis.model.StatisticalAnalysisModel;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.chart.ChartEntity;

/**
 * 赔款情况分析
 */
public class PkAnalysisDelegate extends CommonPieDelegate {

    private FragInsuranceClaimBinding binding;

    private int requestId;

    public void initData(Context context, FragInsuranceClaimBinding viewBinding) {
        // Only the binding is checked; the context is passed on as given.
        if (viewBinding == null) {
            return;
        }
        this.binding = viewBinding;

        initLegend(context, viewBinding.pk);
        setTitleData(viewBinding.pk, "赔款情况分析");
    }

    public void getData(StatisticalAnalysisModel statisticalAnalysisModel, String year, String adCode) {
        if (this.binding == null || statisticalAnalysisModel == null) {
            return;
        }
        // The shared slice list is emptied at call time so each accepted reply adds exactly two
        // slices.
        this.pieList.clear();

        actionView(1);
        // Computed once before the request and captured, so the reply is read with the same flag
        // used to request it.
        boolean isAreaCity = UserManager.isDistrictAndCounty(adCode);
        final int id = ++requestId;
        statisticalAnalysisModel.loadCompensationSituationAnalysis(year, adCode, (data, error) -> {
            if (id != requestId){
                return;
            }
            if (data != null) {
                ChartEntity chartEntity1 = new ChartEntity();
                chartEntity1.setUnit("已支付金额");
                chartEntity1.setData(StringUtils.getFloatByString(data.getHasAmount(isAreaCity)));
                chartEntity1.setColor(Color.parseColor("#CDD5E2"));

                ChartEntity chartEntity2 = new ChartEntity();
                chartEntity2.setUnit("待支付金额");
                chartEntity2.setData(StringUtils.getFloatByString(data.getUnAmount(isAreaCity)));
                chartEntity2.setColor(Color.parseColor("#FF3B3B"));

                pieList.add(chartEntity1);
                pieList.add(chartEntity2);

                // For a district or county the total settled loss text is not set.
                if (!isAreaCity) {
                    setValueData(binding.pk, StringUtils.formatString("总赔付金额：", (StringUtils.formatDouble(StringUtils.getDoubleByString(data.getSettledLoss())) + "万元")));
                }
                // Both slices are handed to the shared pie setup with the reply's unpaid rate, a
                // highlight colour and the pending slice's label.
                setChartData(binding.pk, pieList, data.getUnPaidRate(isAreaCity), "#FA5151", "", "待支付金额");
            } else {
                actionView(3);
            }
        });
    }
}
