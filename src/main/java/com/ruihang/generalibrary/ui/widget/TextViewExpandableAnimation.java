/*
 * Text block that collapses to SHRINK_LINES lines and shows a tap row beneath it when the text is
 * longer. setText, resetState and a tap on the row all go through applyState. applyState sets the
 * line limit, decides after layout whether the row is visible, and lets an optional
 * OnStateChangeSetting restyle the row text. Only a tap also notifies the OnStateChangeListener,
 * with the new state.
 */
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过 4 行时收起，下方的状态行（文字与箭头）点一下展开或收起
 */
public class TextViewExpandableAnimation extends LinearLayout implements View.OnClickListener {

    private static final int SHRINK_LINES = 4;

    private final TextView textView;
    private final TextView stateTv;
    private final ImageView stateImg;
    private final LinearLayout stateLay;
    /**
     * true means collapsed. It starts collapsed and keeps its value across setText calls.
     */
    private boolean isShrink = true;
    private OnStateChangeSetting setting;
    private OnStateChangeListener listener;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setTextSize(15);
        addView(textView);
        stateLay = new LinearLayout(context);
        stateLay.setGravity(Gravity.CENTER_VERTICAL);
        stateTv = new TextView(context);
        stateTv.setTextColor(Color.parseColor("#4A90E2"));
        stateImg = new ImageView(context);
        stateImg.setImageResource(android.R.drawable.ic_media_play);
        stateImg.setRotation(90);
        stateLay.addView(stateTv);
        stateLay.addView(stateImg, new LayoutParams(36, 36));
        // Hidden until the posted check in applyState finds more than SHRINK_LINES lines.
        stateLay.setVisibility(GONE);
        stateLay.setOnClickListener(this);
        addView(stateLay);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        applyState();
    }

    /**
     * Sets the state without calling the OnStateChangeListener.
     */
    public void resetState(boolean isShrink) {
        this.isShrink = isShrink;
        applyState();
    }

    private void applyState() {
        // Integer.MAX_VALUE lifts the limit when expanded.
        textView.setMaxLines(isShrink ? SHRINK_LINES : Integer.MAX_VALUE);
        // getLineCount needs a layout with the new text, so the check is posted to the view's
        // queue instead of running here.
        textView.post(new Runnable() {
            @Override
            public void run() {
                stateLay.setVisibility(textView.getLineCount() > SHRINK_LINES ? VISIBLE : GONE);
            }
        });
        // The setting hears every state change, including those from setText and resetState, and
        // gets the row text view to update.
        if (setting != null) {
            setting.onStateChanged(stateTv, isShrink);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles first so that applyState and the listener both see the new state.
        isShrink = !isShrink;
        applyState();
        if (listener != null) {
            listener.onStateChange(isShrink);
        }
    }

    /**
     * Exposes the arrow so callers can rotate or replace it; applyState never touches it.
     */
    public View getStateImg() {
        return stateImg;
    }

    public void setOnStateChangeSetting(OnStateChangeSetting setting) {
        this.setting = setting;
        // setting must be non-null, since reInitStateView is called on it at once to prepare the
        // row text.
        setting.reInitStateView(stateTv);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangeSetting {
        void reInitStateView(TextView stateView);

        void onStateChanged(TextView stateView, boolean isShrink);
    }

    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }
}
