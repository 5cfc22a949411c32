package com.garravex.mobile.widget.list.io;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Marker type that adds nothing to RefreshFooter; implementors supply its members.
 */
public interface CCRefreshFooter extends RefreshFooter {
}
