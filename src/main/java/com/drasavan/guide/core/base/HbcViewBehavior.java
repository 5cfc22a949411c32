/*
 * Lets a view be told of new data through one untyped update call.
 */
package com.drasavan.guide.core.base;

/****
 * 通知View-数据变化，由使用者实现
 */
public interface HbcViewBehavior {

    void update(Object obj);
}
