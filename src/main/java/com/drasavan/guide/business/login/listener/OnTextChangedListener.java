/*
 * Callback that gets only the new text of an input field, with no position or length.
 */
package com.drasavan.guide.business.login.listener;

/**
 * 输入框内容变化监听
 */
public interface OnTextChangedListener {

    void onTextChanged(CharSequence s);

}
