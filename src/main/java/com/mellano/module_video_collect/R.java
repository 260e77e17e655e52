package com.mellano.module_video_collect;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int video_collect_textview_003 = 2131624268;
        public static final int video_collect_textview_008 = 2131624269;
        public static final int video_collect_textview_009 = 2131624270;

        private string() {
        }
    }

    public static final class layout {
        public static final int dialog_screen_route = 2131427396;
        public static final int frag_video_collect_collect = 2131427471;
        public static final int frag_video_collect_details = 2131427472;
        public static final int frag_video_collect_list = 2131427473;
        public static final int frag_video_collect_offline = 2131427474;
        public static final int item_screen_route = 2131427536;
        public static final int item_video_collect = 2131427548;
        public static final int layout_video_collect_collect = 2131427671;
        public static final int layout_video_collect_details = 2131427672;
        public static final int popupwindow_select_route = 2131427731;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int icon_map_controller_collect = 2131165398;
        public static final int icon_map_controller_collect_select = 2131165399;
        public static final int icon_map_controller_time = 2131165406;
        public static final int icon_map_controller_time_select = 2131165407;
        public static final int icon_tab_video_collect_index = 2131165480;
        public static final int icon_tab_video_collect_index_select = 2131165481;
        public static final int icon_tab_video_collect_list = 2131165482;
        public static final int icon_tab_video_collect_list_select = 2131165483;
        public static final int icon_tab_video_collect_offline = 2131165484;
        public static final int icon_tab_video_collect_offline_select = 2131165485;
        public static final int selector_map_collect = 2131165696;
        public static final int selector_map_time = 2131165700;
        public static final int selector_tab_video_collect_index = 2131165715;
        public static final int selector_tab_video_collect_list = 2131165716;
        public static final int selector_tab_video_collect_offline = 2131165717;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131230770;
        public static final int actionLayout = 2131230773;
        public static final int arrowImg = 2131230821;
        public static final int bottom = 2131230864;
        public static final int bz = 2131230893;
        public static final int collect_btn = 2131230948;
        public static final int collect_bz = 2131230949;
        public static final int collect_can_expand = 2131230950;
        public static final int collect_endZh = 2131230951;
        public static final int collect_expand_layout = 2131230952;
        public static final int collect_layout = 2131230953;
        public static final int collect_no = 2131230954;
        public static final int collect_routeCode = 2131230955;
        public static final int collect_routeName = 2131230956;
        public static final int collect_startZh = 2131230957;
        public static final int contentLayout = 2131230973;
        public static final int del = 2131231014;
        public static final int details = 2131231022;
        public static final int distance = 2131231040;
        public static final int empty = 2131231068;
        public static final int endTime = 2131231074;
        public static final int endZh = 2131231076;
        public static final int expand_layout = 2131231098;
        public static final int form = 2131231140;
        public static final int iv_check = 2131231253;
        public static final int layout = 2131231310;
        public static final int load = 2131231399;
        public static final int mapLegend = 2131231442;
        public static final int mileage = 2131231479;
        public static final int nav_end = 2131231534;
        public static final int nav_start = 2131231535;
        public static final int no = 2131231542;
        public static final int normal_start = 2131231550;
        public static final int recyclerView = 2131231707;
        public static final int roadCode = 2131231749;
        public static final int route = 2131231751;
        public static final int routeCode = 2131231752;
        public static final int routeName = 2131231753;
        public static final int route_num = 2131231754;
        public static final int route_num_all = 2131231755;
        public static final int route_num_down = 2131231756;
        public static final int route_num_no = 2131231757;
        public static final int route_tv = 2131231758;
        public static final int search = 2131231779;
        public static final int slide_layout = 2131231829;
        public static final int startTime = 2131231860;
        public static final int startZh = 2131231863;
        public static final int tab = 2131231896;
        public static final int toast = 2131231963;
        public static final int top = 2131231970;
        public static final int tvToast = 2131231999;
        public static final int upload = 2131232098;
        public static final int view_pager = 2131232128;
        public static final int zh = 2131232167;

        private id() {
        }
    }
}
