package com.garravex.mobile.widget.list.io;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Marker type that adds nothing to RefreshHeader; implementors supply its members.
 */
public interface CCRefreshHeader extends RefreshHeader {
}
