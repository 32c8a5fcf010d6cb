package com.brinofen.doloton.inter;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public interface OnPermissionListener {
    /**
     * @param allGranted true when the user granted every asked permission in the dialog, false when
     *                   all were already held and nothing was asked
     */
    void onGranted(boolean allGranted);

    /**
     * @param denied the permissions the user refused
     */
    void onDenied(List<String> denied);
}
