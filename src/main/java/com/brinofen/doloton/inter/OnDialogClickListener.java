package com.brinofen.doloton.inter;

import android.view.View;

/**
 * Result callback of the picker dialogs: the clicked view and the chosen value as text.
 */
public interface OnDialogClickListener {
    void onClick(View view, String value);
}
