package com.mellano.module_completion_acceptance;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int address = 2131230801;
        public static final int amount = 2131230811;
        public static final int arrowImg = 2131230821;
        public static final int bottom = 2131230864;
        public static final int bottom_layout = 2131230865;
        public static final int bottom_select = 2131230868;
        public static final int btn_start = 2131230890;
        public static final int caseNo = 2131230902;
        public static final int content = 2131230972;
        public static final int content_layout = 2131230975;
        public static final int create = 2131230987;
        public static final int del = 2131231014;
        public static final int down = 2131231042;
        public static final int empty = 2131231068;
        public static final int finish = 2131231111;
        public static final int form = 2131231140;
        public static final int item = 2131231242;
        public static final int iv_check = 2131231253;
        public static final int iv_type = 2131231289;
        public static final int layout = 2131231310;
        public static final int ll_report_damage = 2131231383;
        public static final int ll_search = 2131231385;
        public static final int load = 2131231399;
        public static final int loss_info = 2131231428;
        public static final int loss_layout = 2131231429;
        public static final int loss_title = 2131231430;
        public static final int loss_view = 2131231431;
        public static final int lxbm = 2131231435;
        public static final int lxmc = 2131231436;
        public static final int match = 2131231449;
        public static final int navigation = 2131231536;
        public static final int no = 2131231542;
        public static final int occurReason = 2131231559;
        public static final int occurTime = 2131231560;
        public static final int opinion = 2131231573;
        public static final int people = 2131231598;
        public static final int photo_list = 2131231605;
        public static final int point = 2131231614;
        public static final int point_info = 2131231615;
        public static final int point_title = 2131231617;
        public static final int point_view = 2131231618;
        public static final int preview = 2131231624;
        public static final int quantity = 2131231689;
        public static final int recyclerView = 2131231707;
        public static final int remark = 2131231709;
        public static final int repair = 2131231710;
        public static final int reportPerson = 2131231716;
        public static final int route = 2131231751;
        public static final int size = 2131231825;
        public static final int slide_layout = 2131231829;
        public static final int tab = 2131231896;
        public static final int taskName = 2131231912;
        public static final int time = 2131231945;
        public static final int toast_tv = 2131231968;
        public static final int top = 2131231970;
        public static final int tv_report_damage = 2131232038;
        public static final int tv_type = 2131232078;
        public static final int type = 2131232087;
        public static final int unit = 2131232093;
        public static final int verification = 2131232110;
        public static final int view_pager = 2131232128;
        public static final int zh = 2131232167;
    }

    public static final class layout {
        private layout() {
        }

        public static final int frag_completion_acceptance_add = 2131427420;
        public static final int frag_completion_acceptance_details = 2131427421;
        public static final int frag_completion_acceptance_item = 2131427422;
        public static final int frag_completion_acceptance_list = 2131427423;
        public static final int frag_completion_acceptance_main = 2131427424;
        public static final int frag_completion_acceptance_task = 2131427425;
        public static final int item_completion_acceptance = 2131427497;
        public static final int item_completion_acceptance_loss = 2131427498;
        public static final int item_report_damage_detailed = 2131427525;
        public static final int layout_completion_acceptance_loss_item = 2131427575;
        public static final int layout_completion_acceptance_point = 2131427576;
        public static final int popupwindow_report_damage_detaileds = 2131427729;
    }

    public static final class string {
        private string() {
        }

        public static final int completion_acceptance_textview_001 = 2131624072;
        public static final int completion_acceptance_textview_002 = 2131624073;
        public static final int completion_acceptance_textview_005 = 2131624074;
        public static final int completion_acceptance_textview_009 = 2131624075;
        public static final int completion_acceptance_textview_010 = 2131624076;
        public static final int completion_acceptance_textview_011 = 2131624077;
        public static final int completion_acceptance_textview_012 = 2131624078;
    }
}
