package com.brinofen.doloton.views.adapter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.doloton.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the app asks for, from its manifest, one a row: the system's label for each, or
 * its name when the system has none.
 */
public class PermissionListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PermissionListAdapter(Context context) {
        super(R.layout.layout_item_text_row, permissionLabels(context));
    }

    private static List<String> permissionLabels(Context context) {
        List<String> labels = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        try {
            String[] permissions = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions == null) return labels;
            for (String permission : permissions) {
                try {
                    labels.add(pm.getPermissionInfo(permission, 0).loadLabel(pm).toString());
                } catch (PackageManager.NameNotFoundException e) {
                    labels.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        return labels;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
