/*
 * Gives typed access to the six identified views of the fragment_hbc_conversation layout: a search
 * row, a container frame, a report panel with its title text, a title bar and an image. inflate
 * builds the view tree from the layout and passes the root to bind, and bind can also be called on
 * a root created elsewhere. bind looks each view up in a fixed order and constructs the binding
 * only when all six are present, so the public fields are never null on a returned instance.
 */
package com.garravex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravex.im.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;

public final class FragmentHbcConversationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout cclxConversationSearch;
    @NonNull
    public final FrameLayout hbcConversationLayout;
    @NonNull
    public final ConstraintLayout hbcConversationReport;
    @NonNull
    public final TextView hbcConversationReportTitle;
    /**
     * Typed as TitleBarLayout, a view class from an imported library, so the layout must declare
     * that class for the cast in bind to succeed.
     */
    @NonNull
    public final TitleBarLayout hbcConversationTitleBar;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentHbcConversationBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cclxConversationSearch, @NonNull FrameLayout hbcConversationLayout, @NonNull ConstraintLayout hbcConversationReport, @NonNull TextView hbcConversationReportTitle, @NonNull TitleBarLayout hbcConversationTitleBar, @NonNull ImageView imageView2) {
        this.rootView = rootView;
        this.cclxConversationSearch = cclxConversationSearch;
        this.hbcConversationLayout = hbcConversationLayout;
        this.hbcConversationReport = hbcConversationReport;
        this.hbcConversationReportTitle = hbcConversationReportTitle;
        this.hbcConversationTitleBar = hbcConversationTitleBar;
        this.imageView2 = imageView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHbcConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the returned root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHbcConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Inflation never attaches directly. When attachToParent is true, the root is added to
        // parent afterwards, so parent must then be non-null.
        root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_hbc_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHbcConversationBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before searching, so on the first null result id names the
        // missing view and no later lookups run.
        int id = R.id.cclx_conversation_search;
        LinearLayout cclxConversationSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (cclxConversationSearch != null) {
            id = R.id.hbc_conversation_layout;
            FrameLayout hbcConversationLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (hbcConversationLayout != null) {
                id = R.id.hbc_conversation_report;
                ConstraintLayout hbcConversationReport = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (hbcConversationReport != null) {
                    id = R.id.hbc_conversation_report_title;
                    TextView hbcConversationReportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (hbcConversationReportTitle != null) {
                        id = R.id.hbc_conversation_title_bar;
                        TitleBarLayout hbcConversationTitleBar = (TitleBarLayout) ViewBindings.findChildViewById(rootView, id);
                        if (hbcConversationTitleBar != null) {
                            id = R.id.imageView2;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView2 != null) {
                                // The root is cast to ConstraintLayout, and a root of another type
                                // throws ClassCastException instead of the missing-view error.
                                return new FragmentHbcConversationBinding((ConstraintLayout) rootView, cclxConversationSearch, hbcConversationLayout, hbcConversationReport, hbcConversationReportTitle, hbcConversationTitleBar, imageView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the search row and the frame are found but the report panel is not, id
        // equals R.id.hbc_conversation_report, and getResourceName yields its full name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
