/*
 * Shows three cards. Tapping cvPhoto or cvAbl passes that card's view id, 0 and an empty string to
 * the listener and then dismisses. Cancel and taps on the root view only dismiss. The listener is
 * cleared in onDestroyView, so a recreated dialog must have it set again.
 */
package com.brinofen.doloton.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinofen.doloton.R;
import com.brinofen.doloton.base.BaseDialogFragment;
import com.brinofen.doloton.inter.OnCommonClickListener;

public class ImageChooseDialogFragment extends BaseDialogFragment {

    /**
     * Optional; every click handler checks it for null, so the dialog still closes without one.
     */
    private OnCommonClickListener listener;

    public OnCommonClickListener getListener() {
        return listener;
    }

    public void setListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_image_choose, container);
        CardView cv_photo = convertView.findViewById(R.id.cvPhoto);
        CardView cv_abl = convertView.findViewById(R.id.cvAbl);
        CardView cv_cancel = convertView.findViewById(R.id.cvCancel);

        cv_photo.setOnClickListener(v -> {
            if (listener != null) {
                // The first argument is the only thing that tells the listener which card was
                // tapped.
                listener.onClick(R.id.cvPhoto, 0, "");
            }
            dismiss();
        });

        cv_abl.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.cvAbl, 0, "");
            }
            dismiss();
        });

        cv_cancel.setOnClickListener(v -> dismiss());

        // Taps on the cards are handled by their own listeners, so this catches only taps on the
        // rest of the root view.
        convertView.setOnClickListener(v -> dismiss());

        return convertView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
