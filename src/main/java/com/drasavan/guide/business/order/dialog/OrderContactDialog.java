/*
 * A bottom-sheet style dialog that lists contacts; tapping one dials that contact's number and
 * closes the dialog. The constructor sets up the window and the dismiss button, but the list has
 * no adapter until setContactList is called. Callers must call it after construction to show any
 * entries.
 */
package com.drasavan.guide.business.order.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.business.order.adapter.OrderContactAdapter;
import com.drasavan.guide.core.utils.CallUs;
import com.drasavan.guide.data.bean.ContactBean;

import java.util.List;

public class OrderContactDialog extends Dialog implements View.OnClickListener {

    public RecyclerView contactsListView;

    public OrderContactDialog(Context context) {
        this(context, R.style.BottomInDialog);
    }

    public OrderContactDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_contact_list);
        // The window is stretched to the display width and pinned to the bottom only when the
        // dialog is built from an Activity. Other contexts keep the theme's default size and
        // position.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = display.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        contactsListView = findViewById(R.id.contact_list_view);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.dialog_choose_dismiss).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_choose_dismiss) {
            dismiss();
        }
    }

    public void setContactList(List<ContactBean> contactList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contactsListView.setLayoutManager(layoutManager);
        contactsListView.setAdapter(new OrderContactAdapter(contactList, contact -> {
            // The dialed number is the area code and the mobile string joined with no separator;
            // for example, "86" and "1380000" become "861380000".
            CallUs.getInstance().callPhoneOnly(getContext(), contact.servicePassagerAreacode + contact.servicePassagerMobile);
            dismiss();
        }));
    }
}
