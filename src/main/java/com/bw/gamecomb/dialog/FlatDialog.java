/*
 * Shows a title-less dialog with a content text and up to two buttons. newInstance keeps the text
 * in the fragment arguments. setPositiveButton and setNegativeButton keep their label and listener
 * on the instance, and must be called before the view is created, because onViewCreated reads them
 * only once. A button without a listener is hidden.
 */
package com.bw.gamecomb.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bw.gamecomb.R;

public class FlatDialog extends DialogFragment{
    private View.OnClickListener mPositiveButtonListener;
    private View.OnClickListener mNegativeButtonListener;
    private String posString;
    private String negString;
    /**
     * The content lives in the arguments, so it survives recreation of the fragment. The button
     * listeners are plain fields and are not restored that way.
     */
    public static FlatDialog newInstance(String content){
        FlatDialog fd = new FlatDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        fd.setArguments(args);
        return fd;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.flat_layout,container);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView posText = (TextView)view.findViewById(R.id.positive_button);
        TextView negText = (TextView)view.findViewById(R.id.negative_button);
        TextView conText = (TextView)view.findViewById(R.id.contentText);
        String content = getArguments().getString("content");
        conText.setText(content);
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Offsets the window by -100 pixels on the y axis from its gravity position.
        layoutParams.y= -100;
        window.setAttributes(layoutParams);

        // The label is applied only together with a listener. A null listener hides the button
        // even if a label was given.
        if(mPositiveButtonListener != null){
            posText.setOnClickListener(mPositiveButtonListener);
            posText.setText(posString);
        }else {
            posText.setVisibility(View.GONE);
        }

        if(mNegativeButtonListener != null) {
            negText.setOnClickListener(mNegativeButtonListener);
            negText.setText(negString);
        }else {
            negText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before any content is added to the window, which is why it
        // happens right after the dialog is built and before the view is inflated.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * Returns this so calls can chain, as in newInstance(text).setPositiveButton(label, listener).
     */
    public FlatDialog setPositiveButton(String sure, View.OnClickListener listener){
        mPositiveButtonListener = listener;
        posString = sure;
        return this;
    }
    public FlatDialog setNegativeButton(String cancel, View.OnClickListener listener){
        mNegativeButtonListener = listener;
        negString = cancel;
        return this;
    }
}
