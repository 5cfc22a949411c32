/*
 * Callback interface that passes a single int position to its implementer.
 */
package com.drasavan.guide.business.order;

public interface CCViewSelectPostion {
    void updatePos(int pos);
}
