/*
 * Holds typed references to the views of the h_dialog_layout layout, so callers can reach its
 * title, message, image, two buttons, group and two plain views without repeated lookups. Callers
 * get an instance from inflate, which inflates the layout and hands its root to bind, or they call
 * bind directly on a root that is already inflated. bind checks that all eight child views exist
 * before it builds the object, so every public field is non-null once construction succeeds.
 */
package com.garravex.devkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravex.devkit.R;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

public final class HDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView dialogBtn;
    @NonNull
    public final TextView dialogBtnCancel;
    @NonNull
    public final ImageView dialogImage;
    @NonNull
    public final TextView dialogMessage;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final Group group;
    /**
     * Kept private and exposed through getRoot, which ViewBinding requires to return the top view
     * of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View view;
    @NonNull
    public final View view2;

    private HDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogBtn, @NonNull TextView dialogBtnCancel, @NonNull ImageView dialogImage, @NonNull TextView dialogMessage, @NonNull TextView dialogTitle, @NonNull Group group, @NonNull View view, @NonNull View view2) {
        this.rootView = rootView;
        this.dialogBtn = dialogBtn;
        this.dialogBtnCancel = dialogBtnCancel;
        this.dialogImage = dialogImage;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
        this.group = group;
        this.view = view;
        this.view2 = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and attaches nothing, so the caller
        // must place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Attach is always passed as false here, and attaching is done separately by addView
        // below. When attachToParent is true, parent must not be null, or addView fails.
        root = XMLParseInstrumentation.inflate(inflater, R.layout.h_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HDialogLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's ID and the error below can name it. Views are checked in a fixed order, and the
        // first missing one stops the chain.
        int id = R.id.dialogBtn;
        TextView dialogBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dialogBtn != null) {
            id = R.id.dialogBtnCancel;
            TextView dialogBtnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogBtnCancel != null) {
                id = R.id.dialogImage;
                ImageView dialogImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (dialogImage != null) {
                    id = R.id.dialogMessage;
                    TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (dialogMessage != null) {
                        id = R.id.dialogTitle;
                        TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (dialogTitle != null) {
                            id = R.id.group;
                            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (group != null) {
                                id = R.id.view;
                                View view = ViewBindings.findChildViewById(rootView, id);
                                if (view != null) {
                                    id = R.id.view2;
                                    View view2 = ViewBindings.findChildViewById(rootView, id);
                                    if (view2 != null) {
                                        // The root is cast to ConstraintLayout, so binding a root
                                        // of another type throws ClassCastException rather than
                                        // the missing-view error.
                                        return new HDialogLayoutBinding((ConstraintLayout) rootView, dialogBtn, dialogBtnCancel, dialogImage, dialogMessage, dialogTitle, group, view, view2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if dialogBtn and dialogBtnCancel are found but dialogImage is not, id is
        // R.id.dialogImage, and the message ends with that resource's full name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
