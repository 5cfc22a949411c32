/*
 * Four-digit captcha entry widget. One EditText with a hidden cursor receives the keystrokes. Each
 * non-empty change is moved into stringBuffer and the EditText is cleared, so the buffer is the
 * only record of the input. The buffer is mirrored into four TextViews and four underline views,
 * and inputComplete fires when it reaches four characters. A Handler-driven countdown locks the
 * resend label, and a click on that label is forwarded to the listener's againRequest.
 */
package com.drasavan.guide.business.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.databinding.ViewCaptchaInputBinding;

/**
 * 输入验证码的控件
 *
 */

public class CaptchaInputView extends RelativeLayout {
    private ViewCaptchaInputBinding binding;
    /**
     * Holds between 0 and 4 characters; every display update is derived from it.
     */
    private StringBuffer stringBuffer = new StringBuffer();//输入框的内容
    private String inputContent;// 输入栏内容
    private InputCompleteListener inputCompleteListener;//完成监听

    /**
     * Tracks the buffer length after each edit and is the position onKeyDelete deletes from; it
     * starts at 4 while the buffer is empty.
     */
    private int count = 4;//EditText里的元素个数
    /**
     * Read by timeHandler so that delayed countdown messages stop touching the view once onDestroy
     * has run.
     */
    private boolean isDestroyed = false;

    public CaptchaInputView(Context context) {
        this(context, null);
    }

    public CaptchaInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot false and then calling addView makes the layout root a child
        // of this view.
        binding = ViewCaptchaInputBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());

        // The cursor is hidden because digits are shown in the four TextViews, not in the EditText
        // itself.
        binding.inputCaptchaEt.setCursorVisible(false);
        binding.inputCaptchaEt.setFocusable(true);
        binding.inputCaptchaEt.setFocusableInTouchMode(true);
        binding.inputCaptchaEt.requestFocus();
        setListener();

        binding.inputCountdownTv.setOnClickListener(v->againRequest());
    }

    private void resetStrokeViewSelected() {
        for (int i = 0; i < 4; i++) {
            boolean selected = i < stringBuffer.length();
            getLineView(i).setSelected(selected);
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {

        binding.inputCaptchaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any exception while handling input is logged through HLog rather than propagated
                // to the text watcher caller.
                try {
                    // The setText("") calls below re-enter this callback with empty text, and this
                    // check makes those re-entries do nothing.
                    if (!s.toString().equals("")) {
                        if (stringBuffer.length() > 3) {//如果已满四位，清空输入框
                            binding.inputCaptchaEt.setText("");
                            return;
                        }
                        // The editable is appended up to the free slots, so pasted text arrives in one step.
                        // Pasting "1234" into an empty view gives length 4 at once.
                        stringBuffer.append(s, 0, Math.min(s.length(), 4 - stringBuffer.length()));
                        // Clearing right away means the next keystroke arrives on its own as the
                        // whole content of the EditText.
                        binding.inputCaptchaEt.setText("");
                        count = stringBuffer.length();
                        inputContent = stringBuffer.toString();
                        // Because a full buffer returns early above, this fires once per fill: on
                        // the change that makes the length exactly 4.
                        if (stringBuffer.length() == 4 && inputCompleteListener != null) {//长度是四的时候，给完成监听
                            inputCompleteListener.inputComplete(stringBuffer.toString());
                        }
                        //往文本框填充验证码
                        for (int i = 0; i < stringBuffer.length(); i++) {
                            // Only slots 0 to length-1 are written here; slots that were emptied
                            // are cleared by onKeyDelete or clearEditText.
                            getInputView(i).setText(String.valueOf(inputContent.charAt(i)));
                        }

                        resetStrokeViewSelected();

                    }
                } catch (Exception e) {
                    HLog.e(e.getMessage(), e);
                }


            }
        });

        // Reacts only to ACTION_DOWN, so one press deletes once; the key-down is consumed and the
        // return value of onKeyDelete is ignored.
        binding.inputCaptchaEt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                //处理事件
                if (onKeyDelete()) {

                }
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Invoked from the countdown label's click listener set in the constructor.
     */
    public void againRequest() {
        if (inputCompleteListener != null) {
            inputCompleteListener.againRequest();
        }
    }

    public void clearEditText() {
        // Empties the buffer in place so that the same StringBuffer instance keeps being used.
        stringBuffer.delete(0, stringBuffer.length());
        inputContent = stringBuffer.toString();

        for (int i = 3; i > -1; i--) {
            getInputView(i).setText("");
        }

        resetStrokeViewSelected();
    }

    /**
     * 获取对应下标输入框
     */
    public TextView getInputView(int i) {
        // Indices 0 to 3 map to the four captcha TextViews.
        TextView textView;
        switch (i) {
            case 0:
                textView = binding.inputCaptchaTv1;
                break;
            case 1:
                textView = binding.inputCaptchaTv2;
                break;
            case 2:
                textView = binding.inputCaptchaTv3;
                break;
            case 3:
                textView = binding.inputCaptchaTv4;
                break;
            default:
                // An out-of-range index gets a new detached TextView, so setText on it changes
                // nothing on screen.
                textView = new TextView(getContext());
                break;
        }
        return textView;
    }

    public View getLineView(int i) {
        View view;
        switch (i) {
            case 0:
                view = binding.inputCaptchaLineView1;
                break;
            case 1:
                view = binding.inputCaptchaLineView2;
                break;
            case 2:
                view = binding.inputCaptchaLineView3;
                break;
            case 3:
                view = binding.inputCaptchaLineView4;
                break;
            default:
                // Same fallback as getInputView: a detached View that is not on screen.
                view = new View(getContext());
                break;
        }
        return view;
    }

    /**
     * 注销view
     */
    public void onDestroy() {
        isDestroyed = true;
    }

    /**
     * 处理delete
     */
    public boolean onKeyDelete() {
        // When count is 0, count is reset to 4 and true is returned without touching the buffer.
        if (count == 0) {
            count = 4;
            return true;
        } else if (stringBuffer.length() > 0) {
            // Removes the character at count-1; with "123" and count 3, index 2 is removed,
            // leaving "12" and count 2.
            stringBuffer.delete(count - 1, count);
            count = count - 1;
            inputContent = stringBuffer.toString();
            // After the deletion, the buffer length equals the index of the slot just vacated, so
            // that TextView is blanked.
            getInputView(stringBuffer.length()).setText("");
            resetStrokeViewSelected();
        }
        return false;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 开始计时器
     */
    public void startCountdown() {
        // Defaults to a 60-second countdown.
        startCountdown(60);
    }

    /**
     * 开始计时器
     */
    public void startCountdown(int countDown) {
        // The message's what field carries the remaining seconds, and the first tick runs without
        // delay.
        timeHandler.sendEmptyMessage(countDown);
    }

    /**
     * Each tick with what > 0 shows the seconds, greys out and disables the label, and re-posts
     * what-1 one second later. At 0 it restores the label and re-enables it, so a start value of
     * 60 gives 61 ticks.
     */
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed) return;

            if (msg.what <= 0) {
                binding.inputCountdownTv.setText("重新发送");
                binding.inputCountdownTv.setTextColor(0xFF4E4E4E);
                binding.inputCountdownTv.setEnabled(true);
            } else {
                binding.inputCountdownTv.setText(String.format("重新发送(%1$s)", msg.what));
                binding.inputCountdownTv.setTextColor(0xFF878787);
                binding.inputCountdownTv.setEnabled(false);
                // The pre-decrement sends the new value; a message carrying 3 schedules one
                // carrying 2.
                sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    /**
     * inputComplete receives the four buffered characters; againRequest is triggered by a click on
     * the resend label.
     */
    public interface InputCompleteListener{
        public void inputComplete(String inputBase64);

        public void againRequest();
    }
}
