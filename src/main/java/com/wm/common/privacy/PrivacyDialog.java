/*
 * Shows a privacy consent dialog whose body text contains two tappable phrases, terms of service
 * and privacy policy. Each phrase opens WebActivity with its URL and a fixed English title.
 * onCreate inflates the layout, binds the views, then builds the text, in that order because
 * building the text writes into common_content. Subclasses supply common_ok and common_finsh,
 * which run for the ok and cancel buttons before the dialog dismisses itself. The URLs are read
 * only when a phrase is tapped, so setUrl may be called any time before that.
 */
package com.wm.common.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.wm.common.R;
import com.wm.common.base.BaseDialog;

public abstract  class PrivacyDialog extends BaseDialog implements View.OnClickListener {

    public abstract void common_ok();
    public abstract void common_finsh();
    private Context context;
    /**
     * The context is kept to resolve strings and colours and to start WebActivity from the span
     * clicks.
     */
    public PrivacyDialog(Context context ) {
        super(context);
        this.context = context;
    }

    /**
     * These start as empty strings, and that is what WebActivity receives if setUrl has not been
     * called before a tap.
     */
    private String termOfUseUrl = "";
    private String privacyPolicyUrl = "";

    public void setUrl(String termOfUseUrl,String privacyPolicyUrl){
        this.termOfUseUrl = termOfUseUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prvacy);
        initView();
        initData();
    }

    /**
     * Builds the text as content_1, terms, content_2, policy, content_3. Each phrase's bounds are
     * the builder's length just before and just after it is appended. For example, if content_1
     * has 20 characters and the terms phrase 16, the terms span covers 20 to 36.
     */
    private void initData() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(context.getString(R.string.privacy_dialog_content_1));
        //服务条款Tag
        int startTermOfUse = spannableStringBuilder.length();
        spannableStringBuilder.append(context.getString(R.string.terms_of_service));
        int endTermOfUse = spannableStringBuilder.length();

        spannableStringBuilder.append(context.getString(R.string.privacy_dialog_content_2));
        //隐私政策Tag
        int startPrivacy = spannableStringBuilder.length();
        spannableStringBuilder.append(context.getString(R.string.privacy_policy));
        int endPrivacy = spannableStringBuilder.length();

        spannableStringBuilder.append(context.getString(R.string.privacy_dialog_content_3));
        // Spans are attached to the builder before setText, so the TextView receives the text
        // already styled and clickable.
        setSpan(common_content,spannableStringBuilder,startTermOfUse,endTermOfUse,startPrivacy,endPrivacy );
        common_content.setText(spannableStringBuilder);

    }

    private TextView common_btn_ok,common_btn_cancel,common_title,common_content;
    /**
     * Finds the two buttons, the title and the content view in dialog_prvacy. Only the two buttons
     * get this dialog as their click listener.
     */
    private void initView() {
        common_btn_ok = findViewById(R.id.common_btn_ok);
        common_btn_cancel = findViewById(R.id.common_btn_cancel);
        common_title = findViewById(R.id.common_title);
        common_content = findViewById(R.id.common_content);




        common_btn_ok.setOnClickListener(this);
        common_btn_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each registered button runs its callback and then dismisses the dialog, so subclasses do
        // not dismiss it themselves.
        int id = v.getId();
        if (id == R.id.common_btn_ok ){
            common_ok();
        }else if (id == R.id.common_btn_cancel){
           common_finsh();
        }
        dismiss();
    }


    private void setSpan(TextView tvContent, SpannableStringBuilder spannableStringBuilder,
                         int startTermOfUse, int endTermOfUse, int startPrivacy, int endPrivacy) {
        // R.color.blue_28f is a resource id; context.getColor turns it into a colour value when
        // each ForegroundColorSpan is created.
        int color = R.color.blue_28f;
        //创建服务条款点击事件

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // termOfUseUrl is read at tap time, so a later setUrl call still changes which
                // page opens. The page and heading travel as the "webUrl" and "title" extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webUrl", termOfUseUrl);
                intent.putExtra("title", "Terms of Service");
                context.startActivity(intent);
            }
        }, startTermOfUse, endTermOfUse, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置服务条款点击文字颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(color)),
                startTermOfUse, endTermOfUse, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        //创建隐私政策点击事件
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same launch as the terms span, with the privacy policy URL and the title
                // "Privacy Policy".
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webUrl", privacyPolicyUrl);
                intent.putExtra("title", "Privacy Policy");
                context.startActivity(intent);

            }
        }, startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //设置隐私政策点击文字颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(color)),
                startPrivacy, endPrivacy, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //必须设置，否则点击无效
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
