/*
 * A dialog that fills the screen under a theme with no action bar and cannot be cancelled.
 * onCreate inflates the layout, then sets the title string and the app's label at the bottom.
 */
package com.velrania.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.velrania.lib.ad.R;

/** Covers the screen while an ad loads: a spinner with "ad loading" and the app's name. */
public class FullScreenDialog extends AppCompatDialog {
    public FullScreenDialog(Context context) {
        super(context, androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        // The back key and outside touches do not close it; only a dismiss from code does.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fullscreen);
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.guang_gao_jia_zai_zhong);
        TextView bottom = findViewById(R.id.tv_bottom);
        // loadLabel gives the application's label as the package manager reports it.
        bottom.setText(getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()));
    }
}
