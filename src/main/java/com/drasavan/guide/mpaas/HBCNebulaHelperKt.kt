package com.drasavan.guide.mpaas

//MPaas H5与上一个页面数据传递
const val H5_EVENT_HEAD: String = "NEBULANOTIFY_";
