/*
 * Dialog fragment that offers two customer-service hotlines, domestic and overseas, and opens the
 * phone dialer with the matching number when an item is tapped.
 */
package com.drasavan.guide.business.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasavan.guide.base.utils.PhoneInfo;
import com.drasavan.guide.common.widget.ChooseDialog;

/**
 * 选择呼叫的联系方式对话框
 */
public class CustomerDialog extends androidx.appcompat.app.AppCompatDialogFragment {

    /**
     * Takes no arguments and sets none, so the fragment carries no state of its own.
     */
    public static CustomerDialog newInstance() {
        CustomerDialog dialog = new CustomerDialog();
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ChooseDialog chooseDialog = new ChooseDialog(getActivity());
        chooseDialog.setItemTitle("境内客服热线", "境外客服热线");
        chooseDialog.setOnClickItemListener(new ChooseDialog.OnClickItemListener() {
            @Override
            public void onClickItem1() {
                PhoneInfo.CallDial(getContext(), "400-000-0000");
            }

            @Override
            public void onClickItem2() {
                PhoneInfo.CallDial(getContext(), "+860000000000");
            }
        });

        // The ChooseDialog itself becomes this fragment's dialog, so the fragment controls when it
        // is shown and dismissed.
        return chooseDialog;
    }
}
