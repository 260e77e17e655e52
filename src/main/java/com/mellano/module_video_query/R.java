package com.mellano.module_video_query;

public final class R {
  private R() {}

  public static final class id {
    public static final int btn_confirm = 2131230880;

    public static final int btn_preview = 2131230886;

    public static final int btn_query = 2131230887;

    public static final int btn_reset = 2131230888;

    public static final int et_lat = 2131231086;

    public static final int et_ldbm = 2131231087;

    public static final int et_lon = 2131231089;

    public static final int et_lxmc = 2131231090;

    public static final int map_controller = 2131231443;

    public static final int map_view = 2131231447;

    public static final int option = 2131231575;

    public static final int search_view = 2131231791;

    public static final int tab_layout = 2131231898;

    public static final int tv_code = 2131232004;

    public static final int tv_name = 2131232027;

    public static final int tv_video = 2131232081;

    public static final int video_list = 2131232122;

    public static final int video_view = 2131232124;

    public static final int view_pager = 2131232128;

    private id() {}
  }

  public static final class layout {
    public static final int frag_search_keyword = 2131427463;

    public static final int frag_search_latlon = 2131427464;

    public static final int frag_video_query_detail = 2131427475;

    public static final int frag_video_query_main = 2131427476;

    public static final int item_video_query_info = 2131427549;

    public static final int layout_search_bottom_option = 2131427664;

    public static final int view_search_tab_view = 2131427765;

    private layout() {}
  }
}
