package com.mellano.module_wind_patrol;

/**
 * R
 *
 */
public final class R {
    private R() {
    }

    /**
     * id
     */
    public static final class id {
        public static final int actionLayout              = 0x7f080035;

        public static final int address                         = 0x7f080051;
        public static final int arrowImg                        = 0x7f080065;
        public static final int audio_list                        = 0x7f08006e;

        public static final int bottom                        = 0x7f080090;
        public static final int btn_start                        = 0x7f0800aa;

        public static final int del                        = 0x7f080126;
        public static final int editor                        = 0x7f080156;

        public static final int form                 = 0x7f0801a4;
        public static final int input_latlon              = 0x7f0801fd;
        public static final int input_lxbm              = 0x7f0801fe;
        public static final int input_lxmc      = 0x7f0801ff;
        public static final int input_zh                 = 0x7f080206;
        public static final int iv_check                        = 0x7f080215;

        public static final int layout                        = 0x7f08024e;
        public static final int ll_location                        = 0x7f080292;

        public static final int patrol                        = 0x7f080368;
        public static final int people                          = 0x7f08036e;
        public static final int photo_list                        = 0x7f080375;
        public static final int problem                      = 0x7f08038f;

        public static final int remark                      = 0x7f0803dd;

        public static final int select_problem              = 0x7f08043f;
        public static final int slide_layout              = 0x7f080455;
        public static final int tab 											= 0x7f080498;

        public static final int time                = 0x7f0804c9;
        public static final int top                        = 0x7f0804e2;

        public static final int video_list                          = 0x7f08057a;
        public static final int view_pager                          = 0x7f080580;

        public static final int zh                          = 0x7f0805a7;

        private id() {
        }
    }

    /**
     * layout
     */
    public static final class layout {
        public static final int frag_wind_patrol_details                = 0x7f0b0096;

        public static final int frag_wind_patrol_fill                   = 0x7f0b0097;

        public static final int frag_wind_patrol_mine                   = 0x7f0b0098;

        public static final int frag_wind_patrol_work                   = 0x7f0b0099;
        public static final int item_wind_patrol                        = 0x7f0b00e0;

        public static final int layout_wind_patrol                      = 0x7f0b015b;

        private layout() {
        }
    }
}
