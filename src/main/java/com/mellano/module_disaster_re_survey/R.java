package com.mellano.module_disaster_re_survey;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int activity_disaster_re_survey_main = 0x7f0b0022;
        public static final int frag_disaster_re_survey_details = 0x7f0b0064;
        public static final int frag_disaster_re_survey_editor = 0x7f0b0065;
        public static final int item_disaster_re_survey = 0x7f0b00ae;
        public static final int item_disaster_re_survey_loss_item = 0x7f0b00af;
        public static final int item_disaster_re_survey_re_survey = 0x7f0b00b0;
        public static final int layout_disaster_re_survey_info = 0x7f0b012c;
        public static final int layout_disaster_re_survey_point = 0x7f0b012d;
        public static final int layout_disaster_re_survey_re_survey = 0x7f0b012e;

        private layout() {
        }
    }

    public static final class string {
        public static final int disaster_re_survey_textview_001 = 0x7f0e009f;
        public static final int disaster_re_survey_textview_002 = 0x7f0e00a0;

        private string() {
        }
    }

    public static final class id {
        public static final int item = 0x7f08020a;
        public static final int layout = 0x7f08024e;
        public static final int actionLayout = 0x7f080035;
        public static final int address = 0x7f080051;
        public static final int arrowImg = 0x7f080065;
        public static final int bottom = 0x7f080090;
        public static final int bz = 0x7f0800ad;
        public static final int caseNo = 0x7f0800b6;
        public static final int condition = 0x7f0800f8;
        public static final int del = 0x7f080126;
        public static final int endCaseDate = 0x7f08015f;
        public static final int endCaseTime = 0x7f080160;
        public static final int fill = 0x7f080180;
        public static final int fl_body = 0x7f08018f;
        public static final int fl_head = 0x7f080197;
        public static final int form = 0x7f0801a4;
        public static final int info = 0x7f0801ea;
        public static final int loss_info = 0x7f0802c4;
        public static final int loss_layout = 0x7f0802c5;
        public static final int loss_title = 0x7f0802c6;
        public static final int lxbm = 0x7f0802cb;
        public static final int lxmc = 0x7f0802cc;
        public static final int navigation = 0x7f080330;
        public static final int no = 0x7f080336;
        public static final int people = 0x7f08036e;
        public static final int photo_list = 0x7f080375;
        public static final int point_info = 0x7f08037f;
        public static final int point_title = 0x7f080381;
        public static final int point_view = 0x7f080382;
        public static final int reSurvey = 0x7f0803cf;
        public static final int reSurvey_info = 0x7f0803d0;
        public static final int reSurvey_layout = 0x7f0803d1;
        public static final int reSurvey_title = 0x7f0803d2;
        public static final int repair = 0x7f0803de;
        public static final int repairCost = 0x7f0803df;
        public static final int repairTime = 0x7f0803e1;
        public static final int reportTime = 0x7f0803e6;
        public static final int slide_layout = 0x7f080455;
        public static final int tab = 0x7f080498;
        public static final int time = 0x7f0804c9;
        public static final int times = 0x7f0804cc;
        public static final int top = 0x7f0804e2;
        public static final int type = 0x7f080557;
        public static final int view_pager = 0x7f080580;
        public static final int zh = 0x7f0805a7;

        private id() {
        }
    }
}
