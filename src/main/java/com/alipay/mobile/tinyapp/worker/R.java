package com.alipay.mobile.tinyapp.worker;

public final class R {

    public static final class raw {
        public static final int create_worker;
        public static final int nb_workerjs;
        public static final int nb_workerjs_v8;
        public static final int worker;

        static {
            create_worker = 2131820546;
            nb_workerjs = 2131820566;
            nb_workerjs_v8 = 2131820567;
            worker = 2131820587;
        }

        private raw() {
        }
    }

    private R() {
    }
}
