package com.mellano.module_jg_push;

public final class R {

    private R() {}

    public static final class id {
        private id() {}

        public static final int content = 0x7f0800fc;
        public static final int time = 0x7f0804c9;
    }

    public static final class layout {
        private layout() {}

        public static final int frag_message_details = 0x7f0b0070;
    }
}
