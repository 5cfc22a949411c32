// Stand-in for the Qiyu customer service SDK (com.qiyukf.unicorn, not served): the chat page: the product card, the group's messages and an input that sends into them.
package com.qiyukf.unicorn.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;

public class ServiceMessageFragment extends Fragment {

    private String title;
    private ConsultSource source;
    private LinearLayout messageLayout;

    public static ServiceMessageFragment newInstance(String title, ConsultSource source) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        fragment.title = title;
        fragment.source = source;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(inflater.getContext());
        titleView.setText(title);
        root.addView(titleView);
        ProductDetail product = source != null ? source.productDetail : null;
        if (product != null && product.getShow() == 1) {
            TextView card = new TextView(inflater.getContext());
            card.setText(product.getTitle() + "\n" + product.getDesc());
            root.addView(card);
        }
        messageLayout = new LinearLayout(inflater.getContext());
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(messageLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        EditText input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                messages().add(text);
                input.setText("");
                showMessages();
            }
        });
        root.addView(input);
        root.addView(send);
        showMessages();
        return root;
    }

    private List<String> messages() {
        return Unicorn.messagesOf(source != null ? source.groupId : 0);
    }

    private void showMessages() {
        messageLayout.removeAllViews();
        for (String message : messages()) {
            TextView item = new TextView(messageLayout.getContext());
            item.setText(message);
            messageLayout.addView(item);
        }
    }

    /** true when the page used the back press itself (never here: it has no inner panel). */
    public boolean onBackPressed() {
        return false;
    }
}
