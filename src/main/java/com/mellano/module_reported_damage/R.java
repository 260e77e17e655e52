package com.mellano.module_reported_damage;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int icon_tab_reported_index=0x7f070122;

    public static final int icon_tab_reported_index_select=0x7f070123;

    public static final int icon_tab_reported_list=0x7f070124;

    public static final int icon_tab_reported_list_select=0x7f070125;

    public static final int selector_tab_reported_index=0x7f070210;

    public static final int selector_tab_reported_list=0x7f070211;
  }

  public static final class id {
    private id() {}

    public static final int actionLayout=0x7f080035;

    public static final int add_loss=0x7f080050;

    public static final int address=0x7f080051;

    public static final int arrowImg=0x7f080065;

    public static final int bottom=0x7f080090;

    public static final int btn_start=0x7f0800aa;

    public static final int cid_bz=0x7f0800cc;

    public static final int cis_ssl=0x7f0800d0;

    public static final int del=0x7f080126;

    public static final int fill=0x7f080180;

    public static final int finish=0x7f080187;

    public static final int fl_body=0x7f08018f;

    public static final int fl_head=0x7f080197;

    public static final int form=0x7f0801a4;

    public static final int info=0x7f0801ea;

    public static final int input_address=0x7f0801fa;

    public static final int input_latlon=0x7f0801fd;

    public static final int input_lxbm=0x7f0801fe;

    public static final int input_lxmc=0x7f0801ff;

    public static final int input_phone=0x7f080200;

    public static final int input_reportPerson=0x7f080201;

    public static final int input_type=0x7f080202;

    public static final int input_unit=0x7f080203;

    public static final int input_zh=0x7f080206;

    public static final int iv_check=0x7f080215;

    public static final int iv_tips=0x7f080236;

    public static final int iv_toast=0x7f080238;

    public static final int layout=0x7f08024e;

    public static final int ll_location=0x7f080292;

    public static final int ll_tips=0x7f0802a2;

    public static final int ll_toast=0x7f0802a4;

    public static final int loss_info=0x7f0802c4;

    public static final int loss_layout=0x7f0802c5;

    public static final int loss_title=0x7f0802c6;

    public static final int occurReason=0x7f080347;

    public static final int occurTime=0x7f080348;

    public static final int people=0x7f08036e;

    public static final int photo_list=0x7f080375;

    public static final int point=0x7f08037e;

    public static final int point_info=0x7f08037f;

    public static final int point_title=0x7f080381;

    public static final int point_view=0x7f080382;

    public static final int recyclerView=0x7f0803db;

    public static final int select_disasterType=0x7f08043b;

    public static final int select_occurReason=0x7f08043d;

    public static final int select_occurTime=0x7f08043e;

    public static final int slide_layout=0x7f080455;

    public static final int tab=0x7f080498;

    public static final int top=0x7f0804e2;

    public static final int tv_tips=0x7f080549;

    public static final int tv_toast=0x7f08054b;

    public static final int tv_toast_phone=0x7f08054c;

    public static final int unit=0x7f08055d;

    public static final int view_pager=0x7f080580;

    public static final int zh=0x7f0805a7;
  }

  public static final class layout {
    private layout() {}

    public static final int frag_reported_damage=0x7f0b007d;

    public static final int frag_reported_damage_details=0x7f0b007e;

    public static final int frag_reported_damage_fill=0x7f0b007f;

    public static final int frag_reported_damage_list=0x7f0b0080;

    public static final int frag_reported_damage_loss_item=0x7f0b0081;

    public static final int frag_reported_damage_point=0x7f0b0082;

    public static final int item_reported_damage=0x7f0b00c6;

    public static final int item_reported_damage_loss_item=0x7f0b00c7;

    public static final int layout_reported_damage_info=0x7f0b014c;

    public static final int layout_reported_damage_point=0x7f0b014d;
  }

  public static final class string {
    private string() {}

    public static final int report_damage_textview_002=0x7f0e0118;
  }
}
