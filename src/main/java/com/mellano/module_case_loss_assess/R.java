package com.mellano.module_case_loss_assess;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int case_loss_assess_textview_001 = 0x7f0e0067;
        public static final int case_loss_assess_textview_002 = 0x7f0e0068;
        public static final int case_loss_assess_textview_003 = 0x7f0e0069;
        public static final int case_loss_assess_textview_004 = 0x7f0e006a;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_case_loss_assess_main = 0x7f0b001e;
        public static final int frag_case_loss_assess_details = 0x7f0b0054;
        public static final int item_case_loss_assess = 0x7f0b00a2;
        public static final int item_case_loss_assess_loss_item = 0x7f0b00a3;
        public static final int item_case_loss_assess_loss_item_details = 0x7f0b00a4;
        public static final int item_case_loss_assess_point = 0x7f0b00a5;
        public static final int layout_case_loss_assess_point = 0x7f0b00ec;

        private layout() {
        }
    }

    public static final class id {
        public static final int action = 0x7f080032;
        public static final int actionLayout = 0x7f080035;
        public static final int address = 0x7f080051;
        public static final int backIv = 0x7f080077;
        public static final int bottom = 0x7f080090;
        public static final int bottom_layout = 0x7f080091;
        public static final int caseNo = 0x7f0800b6;
        public static final int del = 0x7f080126;
        public static final int downImg = 0x7f080143;
        public static final int expand_layout = 0x7f08017a;
        public static final int finishIv = 0x7f080188;
        public static final int fl_body = 0x7f08018f;
        public static final int fl_head = 0x7f080197;
        public static final int form_layout = 0x7f0801a6;
        public static final int go = 0x7f0801af;
        public static final int hd_degree = 0x7f0801bb;
        public static final int hd_formula = 0x7f0801bc;
        public static final int hd_money = 0x7f0801bd;
        public static final int hd_unit_price = 0x7f0801be;
        public static final int item = 0x7f08020a;
        public static final int layout = 0x7f08024e;
        public static final int lossItemList = 0x7f0802bf;
        public static final int lossItemNum = 0x7f0802c0;
        public static final int loss_info = 0x7f0802c4;
        public static final int loss_layout = 0x7f0802c5;
        public static final int loss_title = 0x7f0802c6;
        public static final int lxbm = 0x7f0802cb;
        public static final int lxmc = 0x7f0802cc;
        public static final int money = 0x7f080307;
        public static final int occurAddress = 0x7f080346;
        public static final int other_form = 0x7f08035a;
        public static final int people = 0x7f08036e;
        public static final int photo_list = 0x7f080375;
        public static final int point_info = 0x7f08037f;
        public static final int point_title = 0x7f080381;
        public static final int point_view = 0x7f080382;
        public static final int repairType = 0x7f0803e2;
        public static final int slide_layout = 0x7f080455;
        public static final int ssl = 0x7f080469;
        public static final int tab = 0x7f080498;
        public static final int time = 0x7f0804c9;
        public static final int top = 0x7f0804e2;
        public static final int type = 0x7f080557;
        public static final int view_pager = 0x7f080580;
        public static final int zh = 0x7f0805a7;

        private id() {
        }
    }
}
