/*
 * Dialog offering a choice between watching a rewarded video and buying a membership, with
 * subclasses supplying what each choice does. Text comes from the constructor, and views are bound
 * and filled in onCreate. Every button click logs an event with the path source and then dismisses
 * the dialog. The membership button is hidden unless paying was allowed and in-app payment is
 * supported.
 */
package com.wm.common.vip;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wm.common.R;
import com.wm.common.base.BaseDialog;
import com.wm.common.util.AnalysisUtil;
import com.velrania.pay.base.iap.IAPCommon;

/**
 * 广告窗
 */
public abstract class VipOrAdDialog extends BaseDialog implements View.OnClickListener {
    private TextView common_title;
    private TextView common_content;
    private TextView common_btn_ok;
    private TextView common_btn_cancel;
    private ImageView common_close;

    //标题
    private String title;
    //内容
    private String content;
    //特殊内容
    private String specialContent;
    /**
     * Labels for the confirm and cancel buttons.
     */
    private String oks,cancels;
    /**
     * Read only when the dialog is created, so setHavePay must be called before the first show to
     * change whether the membership button appears.
     */
    private boolean isHavePay = false;

    private final String pathSource;

    private Context context;

    public VipOrAdDialog(Context context,  String title, String content, String specialContent, String oks, String cancels,String pathSource) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.specialContent = specialContent;
        this.oks = oks;
        this.cancels = cancels;
        this.pathSource = pathSource;
    }

    /**
     * Fills the title and both button labels from string resources and leaves nothing highlighted.
     */
    public VipOrAdDialog(Context context, String content, boolean isHavePay, String pathSource) {
        super(context);
        this.context = context;
        this.title = context.getString(R.string.watch_motivational_ad);
        this.content = content;
        this.specialContent = "";
        this.oks = context.getString(R.string.watch_motivational_video);//看激励视频
        this.cancels = context.getString(R.string.subscribe_membership);
        this.isHavePay = isHavePay;
        this.pathSource = pathSource;
    }
    /**
     * Variant with the membership button turned off.
     */
    public VipOrAdDialog(Context context, String content, String pathSource) {
        this(context,content,false,pathSource);
    }
    public void setHavePay(boolean havePay) {
        isHavePay = havePay;
    }

    private OnCloseListener closeListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.closeListener = onCloseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_or_ad);
        initView();
        initData();
        AnalysisUtil.onEvent("ad_vip_onCreate", new String[]{"source", pathSource});
    }

    /**
     * Highlights the first occurrence of specialContent inside content, so specialContent must
     * appear in content. Example: content "Get 3 days free" with specialContent "3 days" gives
     * start 4 and end 10.
     */
    private void initData() {
        SpannableString spannableString = new SpannableString(content);
        int start = content.indexOf(specialContent);
        int end = start + specialContent.length();
        //设置前景色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E69")), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        common_title.setText(title);
        common_content.setText(spannableString);
        common_btn_ok.setText(oks);
        common_btn_cancel.setText(cancels);
    }

    private void initView() {
        common_btn_ok = findViewById(R.id.common_btn_ok);
        common_btn_cancel = findViewById(R.id.common_btn_cancel);
        common_title = findViewById(R.id.common_title);
        common_content = findViewById(R.id.common_content);
        common_close = findViewById(R.id.common_close);

        common_btn_ok.setOnClickListener(this);
        common_btn_cancel.setOnClickListener(this);
        common_close.setOnClickListener(this);

        // The cancel button stays visible only when paying is allowed and payment is supported;
        // otherwise it is removed from the layout.
        if (isHavePay && IAPCommon.getInstance().isPaymentSupported()) {
            common_btn_cancel.setOnClickListener(this);
        } else {
            common_btn_cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ok runs common_ok, cancel runs common_finsh, and close only notifies the close listener;
        // all three then reach dismiss.
        if (id == R.id.common_btn_ok) {//看激励视频
            AnalysisUtil.onEvent("ad_vip_showAd", new String[]{"source", pathSource});
            common_ok();
        } else if (id == R.id.common_btn_cancel) {
            AnalysisUtil.onEvent("ad_vip_showVip", new String[]{"source", pathSource});
            common_finsh();
        }else if (id == R.id.common_close) {
            AnalysisUtil.onEvent("ad_vip_close", new String[]{"source", pathSource});
            if(closeListener!=null){
                closeListener.onClose();
            }
        }
        dismiss();
    }

    /**
     * Called only when the close icon is tapped, not for the other buttons.
     */
    public interface OnCloseListener {
        void onClose();
    }

    public abstract void common_ok();

    public abstract void common_finsh();
}
