package com.mellano.module_road_collect;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int arrowImg = 2131230821;
        public static final int btn_cancel = 2131230878;
        public static final int btn_confirm = 2131230880;
        public static final int btn_delete = 2131230881;
        public static final int btn_detail = 2131230882;
        public static final int btn_start = 2131230890;
        public static final int btn_upload = 2131230891;
        public static final int fl_collapse = 2131231123;
        public static final int fl_container = 2131231124;
        public static final int fl_empty_data = 2131231125;
        public static final int iv_collect_start = 2131231254;
        public static final int iv_expand = 2131231264;
        public static final int ldbm = 2131231317;
        public static final int ldmc = 2131231318;
        public static final int list_view = 2131231344;
        public static final int ll_collect_done_panel = 2131231352;
        public static final int ll_collect_giveup = 2131231353;
        public static final int ll_collect_save = 2131231354;
        public static final int ll_collect_start = 2131231355;
        public static final int ll_collect_stop = 2131231356;
        public static final int ll_collect_upload = 2131231357;
        public static final int ll_collecting_panel = 2131231358;
        public static final int ll_content_panel = 2131231361;
        public static final int ll_expand = 2131231367;
        public static final int ll_function_panel = 2131231368;
        public static final int ll_options = 2131231379;
        public static final int map = 2131231441;
        public static final int map_view = 2131231447;
        public static final int qdzh = 2131231688;
        public static final int search_view = 2131231791;
        public static final int tv_collect_start = 2131232006;
        public static final int tv_expand = 2131232013;
        public static final int tv_ldmc = 2131232021;
        public static final int tv_road_add = 2131232042;
        public static final int tv_road_done = 2131232043;
        public static final int tv_road_editor = 2131232044;
        public static final int tv_road_select = 2131232045;
        public static final int tv_time = 2131232071;
        public static final int tv_time_tag = 2131232072;
        public static final int tv_zh = 2131232084;
        public static final int zdzh = 2131232165;
        public static final int showCaseNoTextView = 2131231816;

        private id() {
        }
    }

    public static final class layout {
        public static final int frag_road_detail = 2131427460;
        public static final int frag_road_mine_unupload = 2131427461;
        public static final int frag_road_work = 2131427462;
        public static final int item_road_mine_unupload = 2131427533;
        public static final int layout_road_collect_panel = 2131427662;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_collect_end = 2131492864;
        public static final int ic_collect_giveup = 2131492865;
        public static final int ic_collect_pause = 2131492866;
        public static final int ic_collect_save = 2131492867;
        public static final int ic_collect_start = 2131492868;
        public static final int ic_collect_upload = 2131492869;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int div_h_space_12dp = 2131165288;
        public static final int div_v_space_6dp = 2131165289;
        public static final int sp_white_10dp_top = 2131165796;

        private drawable() {
        }
    }
}
