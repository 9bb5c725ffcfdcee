/*
 * Shows a complaint form with the app name as its title and a submit button coloured according to
 * CommonConfig's subject type. The screen closes from the close icon, or from the submit button
 * once the complaint layout is no longer visible. Submitting checks network connectivity through
 * NetUtil and reports the result with a toast. A separate input check reports the first empty
 * field. The views are bound to fields once in onCreate, so onClick and the other methods rely on
 * onCreate having run first.
 */
package com.wm.common.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.util.NetUtil;
import com.wm.common.util.ToastUtil;

public class ComplainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ComplainActivity";

    private LinearLayout layoutComplain;
    private LinearLayout layoutSuccess;
    private TextView tvProgress;
    private EditText etComplainDetails;
    private EditText etPhone;
    private Button btnCommit;
    private String filePath;

    private static final int ATTACH_FILE_PERMISSIONS = 1;
    private static final int ACTION_ATTACH_FILE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_complain);

        TextView tvAppName = findViewById(R.id.tv_app_name);
        etComplainDetails = findViewById(R.id.et_complain_details);
        etPhone = findViewById(R.id.et_phone);
        layoutComplain = findViewById(R.id.layout_complain);
        layoutSuccess = findViewById(R.id.layout_success);
        btnCommit = findViewById(R.id.btn_commit);

        findViewById(R.id.iv_close).setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        //标题设置
        tvAppName.setText(CommonConfig.getInstance().getAppName());
        //根据主体类型设置按钮颜色
        int subjectType = CommonConfig.getInstance().getSubjectType();
        // Values 1 to 4 each pick a rounded background drawable, and any other value leaves the
        // layout's own button styling. Value 4 also switches the button text colour to black.
        switch (subjectType) {
            case 2:
                btnCommit.setBackgroundResource(R.drawable.wm_bg_orange_28f_radius_8);
                break;

            case 1:
                btnCommit.setBackgroundResource(R.drawable.wm_bg_green_28f_radius_8);
                break;

            case 4:
                btnCommit.setBackgroundResource(R.drawable.wm_bg_yellow_28f_radius_8);
                btnCommit.setTextColor(getResources().getColor(R.color.black));
                break;

            case 3:
                btnCommit.setBackgroundResource(R.drawable.wm_bg_purple_28f_radius_8);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.btn_commit) {
            // The same button submits while the complaint layout is visible and closes the screen
            // otherwise, so hiding layoutComplain turns it into a close button.
            if (layoutComplain.getVisibility() == View.VISIBLE) {
                commit();
            } else {
                finish();
            }
        }
    }

    //投诉提交
    private void commit() {
        // With no connection it shows the connection toast and returns early, so the success toast
        // is not shown.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.show(getString(R.string.wm_internet_connection_unavailable));
            return;
        }
        ToastUtil.show(getString(R.string.wm_feedback_success));
    }

    //校验输入内容
    private boolean verifyInput() {
        String complainDetails = etComplainDetails.getText().toString();
        String phone = etPhone.getText().toString();
        // Details are checked before the phone number, so when both are empty only the details tip
        // appears. Whitespace-only text counts as filled, because TextUtils.isEmpty only tests for
        // null or zero length.
        if (TextUtils.isEmpty(complainDetails)) {
            ToastUtil.show(getString(R.string.wm_complaint_details_input_tip));
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.wm_input_phone_hint));
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
