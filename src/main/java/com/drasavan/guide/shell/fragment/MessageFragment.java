package com.drasavan.guide.shell.fragment;

import androidx.fragment.app.Fragment;

/**
 * The main page's message tab. The older chat's recent contacts (O7) show here; until they are in the build the
 * tab is empty.
 */
public class MessageFragment extends Fragment {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }
}
