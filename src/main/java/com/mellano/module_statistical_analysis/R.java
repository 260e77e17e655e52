package com.mellano.module_statistical_analysis;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int text_001 = 2131624259;
        public static final int text_003 = 2131624260;
        public static final int text_004 = 2131624261;
        public static final int text_005 = 2131624262;
        public static final int text_006 = 2131624263;
        public static final int text_016 = 2131624264;
        public static final int text_017 = 2131624265;
        public static final int text_018 = 2131624266;
        public static final int text_019 = 2131624267;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int icon_case = 2131492871;
        public static final int icon_case_top_bg = 2131492872;
        public static final int icon_tblp_jdpfl_img_bg = 2131492875;
        public static final int icon_tblp_ssbf_img_bg = 2131492876;
        public static final int icon_tblp_tbje_img_bg = 2131492877;
        public static final int icon_tblp_tbl_img_bg = 2131492878;
        public static final int icon_tblp_yjpk_img_bg = 2131492879;
        public static final int icon_zhbh_bsdsl_img_bg = 2131492880;
        public static final int icon_zhbh_fxdsl_img_bg = 2131492881;
        public static final int icon_zhbh_lszhzs_img_bg = 2131492882;
        public static final int icon_zhbh_shzje_img_bg = 2131492883;
        public static final int icon_zhbh_ssxsl_img_bg = 2131492884;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int frag_case_progress = 2131427413;
        public static final int frag_case_progress_details = 2131427414;
        public static final int frag_disaster_changes = 2131427427;
        public static final int frag_insurance_claim = 2131427433;
        public static final int frag_statistical = 2131427465;
        public static final int item_case_progress = 2131427495;
        public static final int item_case_progress_details = 2131427496;
        public static final int layout_horizontal_bar = 2131427634;
        public static final int layout_line = 2131427638;
        public static final int layout_line_bar = 2131427639;
        public static final int layout_map = 2131427648;
        public static final int layout_pie = 2131427658;
        public static final int layout_screen = 2131427663;
        public static final int layout_title = 2131427669;

        private layout() {
        }
    }

    public static final class id {
        public static final int address = 2131230801;
        public static final int adjustmentStatus = 2131230803;
        public static final int bajs_value = 2131230844;
        public static final int barChart = 2131230852;
        public static final int barUnit = 2131230853;
        public static final int bar_ll = 2131230854;
        public static final int bfjn = 2131230862;
        public static final int bottom_view = 2131230870;
        public static final int bsd_value = 2131230876;
        public static final int caseNo = 2131230902;
        public static final int chart_ll = 2131230914;
        public static final int combinedChart = 2131230964;
        public static final int compensateMoney = 2131230967;
        public static final int cxdzs_value = 2131231004;
        public static final int cxfb = 2131231005;
        public static final int disDeg = 2131231027;
        public static final int empty = 2131231068;
        public static final int horizontalBar = 2131231184;
        public static final int image = 2131231198;
        public static final int iv_arrow = 2131231251;
        public static final int jal_value = 2131231300;
        public static final int jdpfl_value = 2131231301;
        public static final int lajs_value = 2131231306;
        public static final int layout = 2131231310;
        public static final int leftUnit = 2131231322;
        public static final int lineChart = 2131231336;
        public static final int line_ll = 2131231339;
        public static final int load = 2131231399;
        public static final int lossType = 2131231426;
        public static final int map = 2131231441;
        public static final int map_ll = 2131231446;
        public static final int media = 2131231471;
        public static final int mid_view = 2131231477;
        public static final int money_value = 2131231496;
        public static final int monthDanger = 2131231497;
        public static final int monthPk = 2131231498;
        public static final int payMoney = 2131231593;
        public static final int payScale = 2131231594;
        public static final int payStatus = 2131231595;
        public static final int phone = 2131231601;
        public static final int pieChart = 2131231608;
        public static final int pie_ll = 2131231609;
        public static final int pjpaclsx_value = 2131231611;
        public static final int pk = 2131231612;
        public static final int reason = 2131231703;
        public static final int recyclerView = 2131231707;
        public static final int report = 2131231715;
        public static final int reportStatus = 2131231717;
        public static final int rightUnit = 2131231733;
        public static final int sbsf_value = 2131231767;
        public static final int screen = 2131231769;
        public static final int search = 2131231779;
        public static final int selectArea = 2131231799;
        public static final int selectYear = 2131231800;
        public static final int showCaseNo = 2131231815;
        public static final int ssxsl_value = 2131231853;
        public static final int status = 2131231866;
        public static final int sum = 2131231876;
        public static final int surveyor = 2131231890;
        public static final int surveyorStatus = 2131231891;
        public static final int tab = 2131231896;
        public static final int tab_layout = 2131231898;
        public static final int tbfgm = 2131231917;
        public static final int tbje_value = 2131231918;
        public static final int tbl_value = 2131231919;
        public static final int time = 2131231945;
        public static final int title = 2131231956;
        public static final int top_view = 2131231974;
        public static final int tv_title = 2131232074;
        public static final int tv_value = 2131232080;
        public static final int unit = 2131232093;
        public static final int value = 2131232109;
        public static final int view_pager = 2131232128;
        public static final int yjbk_value = 2131232162;
        public static final int zcjasl_value = 2131232164;

        private id() {
        }
    }

    public static final class drawable {
        public static final int shape_case_progress_details = 2131165729;

        private drawable() {
        }
    }
}
