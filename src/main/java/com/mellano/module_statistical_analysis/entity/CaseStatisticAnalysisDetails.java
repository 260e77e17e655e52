/*
 * Describes one claim case for a statistics detail view: contact, report time and person,
 * location, accident reason, amounts, survey count, attached files and a status code. Display
 * helpers turn these raw strings into text. getStatusValue maps the numeric status code to a
 * label. getTime and getMoney format the time and a money amount. getPayScale works over a whole
 * list of these beans: it pairs a status-6 payment amount with a status-4 settlement amount and
 * reports the payment as a percentage of the settlement.
 */
package com.mellano.module_statistical_analysis.entity;

import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;

import java.io.Serializable;
import java.util.List;

public class CaseStatisticAnalysisDetails implements Serializable{
    private String phone;//电话
    private String evolveTime;//上报/报案时间
    private String personnel;//上报/报案人员
    private String location;//事故地点
    private String accidentReason;//出险原因
    private String paymentAmount;//赔款金额
    private String checkNum;//查勘次数
    private List<MImageInfo> allFileList;//档案列表
    private String status;//案件状态

    /**
     * Reads only the beans in list, not this instance's own fields. An empty list, or one without
     * a positive amount for both statuses, gives "0%".
     */
    public String getPayScale(List<CaseStatisticAnalysisDetails> list) {
        String value = "0%";
        if (!CollectionUtils.listHasValue(list)) {
            return value;
        }
        double paymentScale = 0;//支付金额占理算金额的百分比，最大100
        double paymentAmountTotal = 0;
        double compensationAmountTotal = 0;
        // Each matching bean replaces the running value instead of adding to it, so the result
        // uses the last status-6 payment and the last status-4 compensation in list order; null
        // entries are skipped.
        for (CaseStatisticAnalysisDetails bean : list) {
            if (bean == null) {
                continue;
            }
            if ("6".equals(bean.status)) {
                paymentAmountTotal = StringUtils.getDoubleByString(bean.paymentAmount);
            } else if ("4".equals(bean.status)) {
                compensationAmountTotal = StringUtils.getDoubleByString(bean.compensationAmount);
            }
        }
        // Both amounts must be positive, which also rules out division by zero. Example: payment
        // 50 and compensation 200 give 25.000%, while payment 300 and compensation 200 give 150,
        // which is capped to 100.000%.
        if (paymentAmountTotal > 0 && compensationAmountTotal > 0) {
            paymentScale = paymentAmountTotal / compensationAmountTotal * 100;
            paymentScale = paymentScale > 100 ? 100 : paymentScale;
            value = String.format("%.3f", paymentScale) + "%";
        }

        return value;
    }

    public String getTime() {
        // Formats evolveTime with the shared date helper, using mode 1; the raw value stays
        // available through getEvolveTime.
        return DateFormatUtils.getTimeStringByString(evolveTime,1);
    }

    public String getMoney(String money) {
        // Takes any amount string, not a field of this bean. It parses it to a double, formats it
        // with the shared helper and appends the unit 元.
        return StringUtils.formatString(StringUtils.formatDouble(StringUtils.getDoubleByString(money)), "元");
    }

    /**
     * Settlement amount that getPayScale reads from beans with status "4".
     */
    private String compensationAmount;//理算金额

    /**
     * Codes "1" through "7" map to the stage labels; any other value, including null, gives an
     * empty string. "4" and "6" are the same codes getPayScale uses for settled and paid.
     */
    public String getStatusValue() {
        if ("1".equals(status)) {
            return "已报案";
        } else if ("2".equals(status)) {
            return "已查勘";
        } else if ("3".equals(status)) {
            return "已立案";
        } else if ("4".equals(status)) {
            return "已理算";
        } else if ("5".equals(status)) {
            return "已核赔";
        } else if ("6".equals(status)) {
            return "已支付";
        } else if ("7".equals(status)) {
            return "已结案";
        } else {
            return "";
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEvolveTime() {
        return evolveTime;
    }

    public void setEvolveTime(String evolveTime) {
        this.evolveTime = evolveTime;
    }

    public String getPersonnel() {
        return personnel;
    }

    public void setPersonnel(String personnel) {
        this.personnel = personnel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAccidentReason() {
        return accidentReason;
    }

    public void setAccidentReason(String accidentReason) {
        this.accidentReason = accidentReason;
    }

    public String getCompensationAmount() {
        return compensationAmount;
    }

    public void setCompensationAmount(String compensationAmount) {
        this.compensationAmount = compensationAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public List<MImageInfo> getAllFileList() {
        return allFileList;
    }

    public void setAllFileList(List<MImageInfo> allFileList) {
        this.allFileList = allFileList;
    }
}
