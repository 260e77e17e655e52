package com.mellano.module_risk_warning;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int icon_risk_status_ing_bg = 2131165456;

        public static final int icon_risk_status_limit_bg = 2131165457;

        public static final int shape_disposal_suggestion_top = 2131165739;
        private drawable() {}
    }

    public static final class id {

        public static final int affectedSection = 2131230804;

        public static final int analysisReport = 2131230812;

        public static final int area = 2131230817;

        public static final int arrowImg = 2131230821;

        public static final int code = 2131230942;

        public static final int del = 2131231014;

        public static final int details = 2131231022;

        public static final int disReason = 2131231028;

        public static final int form_layout = 2131231142;

        public static final int level = 2131231333;

        public static final int look = 2131231421;

        public static final int name = 2131231530;

        public static final int navigation = 2131231536;

        public static final int pubTime = 2131231639;

        public static final int recyclerView = 2131231707;

        public static final int riskNum = 2131231740;

        public static final int section = 2131231796;

        public static final int slide_layout = 2131231829;

        public static final int status_layout = 2131231870;

        public static final int title = 2131231956;

        public static final int top = 2131231970;

        public static final int type = 2131232087;

        public static final int warningEndTime = 2131232137;

        public static final int warningPubTime = 2131232138;

        public static final int warningResidueTime = 2131232139;

        public static final int warningStartTime = 2131232140;

        public static final int zh = 2131232167;
        private id() {}
    }

    public static final class layout {

        public static final int frag_risk_waring_section_details = 2131427459;

        public static final int item_risk_warning = 2131427528;

        public static final int item_risk_warning_point = 2131427529;

        public static final int item_risk_warning_section = 2131427530;

        public static final int item_risk_warning_suggestion = 2131427531;

        public static final int item_risk_warning_suggestion_children = 2131427532;

        public static final int popupwindow_disposal_suggestion = 2131427727;
        private layout() {}
    }

    public static final class string {

        public static final int case_loss_assess_textview_001 = 2131624039;

        public static final int case_loss_assess_textview_002 = 2131624040;

        public static final int case_loss_assess_textview_003 = 2131624041;

        public static final int case_loss_assess_textview_004 = 2131624042;
        private string() {}
    }
}
