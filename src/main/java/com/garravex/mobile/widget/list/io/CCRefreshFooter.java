package com.garravex.mobile.widget.list.io;

import jb.f_2;

/**
 * Marker type that adds nothing to f_2; implementors supply its members.
 */
public interface CCRefreshFooter extends f_2{
}
