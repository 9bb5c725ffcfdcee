/*
 * Stand-in for RxPermissions, which no registry here serves: the headless fragment that asks the
 * platform and reports whether every permission was granted, then removes itself.
 */
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {
    private final String[] permissions;
    private final ActivityResultLauncher<String[]> request;

    public RxPermissionsFragment() {
        this(new String[0], granted -> { });
    }

    RxPermissionsFragment(String[] permissions, Consumer<Boolean> result) {
        this.permissions = permissions;
        request = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.accept(!grants.isEmpty() && !grants.containsValue(false));
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request.launch(permissions);
    }
}
