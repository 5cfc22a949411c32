package com.garravex.mobile.widget.list.io;

import jb.g_2;

/**
 * Marker type that adds nothing to g_2; implementors supply its members.
 */
public interface CCRefreshHeader extends g_2{
}
