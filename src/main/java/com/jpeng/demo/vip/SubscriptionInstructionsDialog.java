/*
 * Shows a full-width dialog pinned to the bottom of the screen, with an optional title and a
 * content text. The constructor inflates the layout and wires the views at once, so findViewById
 * works before onCreate runs. onCreate then turns off cancelling and adjusts the window.
 */
package com.jpeng.demo.vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jpeng.demo.R;

public class SubscriptionInstructionsDialog extends Dialog {

    private final String titleText;
    private final String contentText;

    public SubscriptionInstructionsDialog(@NonNull Context context, String titleText, String contentText) {
        super(context, R.style.ScoreDialog);
        // Both texts are assigned before initView, which reads them.
        this.contentText = contentText;
        this.titleText = titleText;
        setContentView(R.layout.dialog_subscription_instructions);

        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不可取消，点击外部区域也不取消Dialog
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 获取当前窗口对象
        Window window = getWindow();
        // 获取窗口的布局参数
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置对话框的宽度为充满屏幕（MATCH_PARENT）
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 将修改后的布局参数应用到窗口
        window.setAttributes(layoutParams);

        window.setGravity(Gravity.BOTTOM);
    }

    private void initView() {
        // These two listeners are the only way to close the dialog, since onCreate turns off both
        // the back key and outside touches.
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());

        // A null or empty title leaves the layout's own title text in place, while the content is
        // always set.
        if (titleText != null && !titleText.isEmpty()) {
            TextView titleTv = findViewById(R.id.tv_title);
            titleTv.setText(titleText);
        }

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(contentText);
    }
}
