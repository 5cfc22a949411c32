package com.evnevex.im;

/**
 * The user type that picks a card's action list: 0 = guide (the g list), 1 = customer (the c list). It follows
 * ImHelper.getAppType: DL_GAPP (the guide app) is 0, any other app type is 1.
 */
public class UserTypeHelper {

    public static int getUserType() {
        return ImHelper.getAppType() == ImHelper.DL_GAPP ? 0 : 1;
    }
}
