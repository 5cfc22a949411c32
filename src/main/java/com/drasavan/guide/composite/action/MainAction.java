/*
 * Starts MainActivity for the main key, passing the requested tab text and a "push" page referrer
 * as extras. A static helper maps the same tab text to a footer button view id.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.R;
import com.drasavan.guide.shell.MainActivity;

@BindEvent(HbcSchemaEventKeys.ACTION_MAIN)
public class MainAction extends ActionBase<MainAction.MainData> {

    public MainAction() {
    }

    public static class MainData {
        public String tab;
    }


    /**
     * "1" and "" give the order button, "2" the shop button, "3" the letter button and "4" the
     * mine button. Any other text, such as "7", falls through to the order button. A null tab
     * throws, because a switch on a String calls its hashCode.
     */
    public static int getMainTabViewidByTab(String tab) {
        switch (tab) {
            case "":
            case "1":
                return R.id.footer_order_btn;

            case "2":
                return R.id.footer_shop_btn;
            case "3":
                return R.id.footer_letter_btn;
            case "4":
                return R.id.footer_mine_btn;
        }
        return R.id.footer_order_btn;
    }

    @Override
    public void execute(Context context, ActionBean actionBean, MainData data) {
        Intent intent = new Intent(context, MainActivity.class);
        // The tab text is stored as a String under "key_tab_index" and may be null. The payload
        // itself must be present.
        intent.putExtra("key_tab_index", data.tab);
        // 通过push进入首页
        intent.putExtra("pageRefer", "push");
        context.startActivity(intent);
    }
}
