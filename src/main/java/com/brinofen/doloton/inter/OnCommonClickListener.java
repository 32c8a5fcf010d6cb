package com.brinofen.doloton.inter;

/**
 * Click callback shared by adapters and dialogs. The first two values say what was clicked (a
 * position, a view id or a type, as each caller defines), and args carries any extra data, such as
 * the clicked item.
 */
public interface OnCommonClickListener {
    void onClick(int pos, int flag, Object... args);
}
