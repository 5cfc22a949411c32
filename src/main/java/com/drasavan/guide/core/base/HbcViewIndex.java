/*
 * Lets a view be told its position through setIndex.
 */
package com.drasavan.guide.core.base;

/***
 * 通知View-标记位置，由使用者实现
 */
public interface HbcViewIndex {

    void setIndex(int index);
}
