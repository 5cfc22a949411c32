// Stand-in for the mPaaS mini-app option menu base (not served).
package com.alipay.mobile.nebula.view;

public abstract class AbsTinyOptionMenuView {
}
