package com.mellano.module_map;

public final class R {
    private R() {
    }

    public static final class drawable {

        public static final int icon_map_gps1 = 2131165414;
        public static final int icon_map_gps2 = 2131165415;
        public static final int icon_map_gps3 = 2131165416;
        public static final int icon_map_pos = 2131165418;
        public static final int icon_marker_end = 2131165420;
        public static final int icon_marker_location = 2131165422;
        public static final int icon_marker_start = 2131165423;
        public static final int shape_map_gps1 = 2131165763;
        public static final int shape_map_gps2 = 2131165764;
        public static final int shape_map_gps3 = 2131165765;
        public static final int icon_map_controller_img = 2131165400;
        public static final int icon_map_controller_video = 2131165408;
        public static final int icon_map_controller_clear = 2131165397;
        public static final int icon_map_controller_layer_selected = 2131165403;
        public static final int icon_map_controller_layer = 2131165402;
        public static final int icon_map_controller_img_select = 2131165401;
        public static final int icon_map_controller_video_select = 2131165409;

        public static final int selector_map_img = 2131165697;
        public static final int selector_map_video = 2131165701;
        public static final int selector_map_layer = 2131165698;
        private drawable() {
        }


    }

    public static final class id {
        public static final int layout = 2131231310;

        public static final int iv_gps_status = 2131231265;
        public static final int textView = 2131231932;
        public static final int tv_gps_accuracy = 2131232015;
        public static final int tv_gps_status = 2131232016;
        public static final int imageView = 2131231199;

        public static final int ll_switch = 2131231393;
        public static final int iv_standby_01 = 2131231282;
        public static final int iv_standby_02 = 2131231283;
        public static final int iv_standby_03 = 2131231284;
        public static final int tv_standby_01 = 2131232058;
        public static final int tv_standby_02 = 2131232059;
        public static final int tv_standby_03 = 2131232060;
        public static final int ll_video = 2131231397;
        public static final int ll_img = 2131231371;
        public static final int ll_clear_layer = 2131231351;
        public static final int ll_standby_02 = 2131231390;
        public static final int ll_standby_01 = 2131231389;
        public static final int ll_standby_03 = 2131231391;
        private id() {
        }

    }

    public static final class layout {

        public static final int layout_map_controller = 2131427649;
        public static final int layout_map_controller_left = 2131427650;
        public static final int layout_map_marker = 2131427651;

        private layout() {
        }

    }

    public static final class string {

        public static final int common_gps = 2131624059;
        private string() {
        }
        public static final int common_video = 2131624071;
        public static final int common_location = 2131624064;
        public static final int common_switch = 2131624067;
        public static final int common_img = 2131624060;
        public static final int common_clear = 2131624055;

    }


}
