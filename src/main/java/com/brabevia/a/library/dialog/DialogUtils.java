/*
 * Builds and shows CustomDialog popups: a three-button choice sheet, a single-button notice and a
 * two-button prompt. Each show method inflates its own layout, fills in its texts and wires each
 * button to call the caller's listener and then cancel the dialog. It then hands the view to
 * CustomDialog through addDetailsView, sets the title, shows the dialog and returns it so the
 * caller can dismiss it later. A lazily created shared instance comes from getInstance, and the
 * class holds no other state.
 */
package com.brabevia.a.library.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brabevia.a.library.R;

import java.util.List;

public class DialogUtils {
    /**
     * Shared instance, left null until the first getInstance call creates it.
     */
    private static DialogUtils instance = null;

    /**
     * Callbacks for showSetUserToastDialog, where btn1 calls OnTopClick, btn2 calls OnCenterClick
     * and btn3 calls OnBottomClick.
     */
    public interface DialogThreeBtnClickListener {
        void OnTopClick();

        void OnCenterClick();

        void OnBottomClick();
    }

    /**
     * The listener must not be null, because every click calls it before cancelling. Only btn1 and
     * btn2 get new text, so btn3 keeps the text its layout gives it. btn1 is hidden, so only the
     * centre and bottom callbacks can be reached by a tap. The title is set to an empty string
     * with false as the second argument.
     */
    public CustomDialog showSetUserToastDialog(Context context, String btn1, String btn2, DialogThreeBtnClickListener listener) {
        CustomDialog dialog = new CustomDialog(context);

        View customView = LayoutInflater.from(context).inflate(R.layout.ya_dialog_set_user, null);
        TextView btn1Text = customView.findViewById(R.id.btn1);
        TextView btn2Text = customView.findViewById(R.id.btn2);
        TextView btn3Text = customView.findViewById(R.id.btn3);

        btn1Text.setText(btn1);
        btn2Text.setText(btn2);
        btn1Text.setVisibility(View.GONE);
        btn1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnTopClick();
                // The callback runs before cancel, so the listener acts while the dialog is still
                // open.
                dialog.cancel();
            }
        });
        btn2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnCenterClick();
                dialog.cancel();
            }
        });
        btn3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnBottomClick();
                dialog.cancel();
            }
        });
        dialog.addDetailsView(customView);
        dialog.setTitleText("", false);
        dialog.show();
        return dialog;
    }

    public interface DialogOneBtnBackClickListener {
        void OnOneClick(String txt);
    }


    /**
     * Double-checked creation: the first null check skips the lock once the instance exists. The
     * second check inside the lock stops two threads that both passed the first check from each
     * creating an instance.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    public interface DialogOneBtnClickListener {
        void OnOneClick();
    }

    /**
     * Unlike the other two dialogs, this one is made non-cancelable and ignores outside touches,
     * so the button is the only way to close it. isOnlyConfirmBtn goes to setTitleText unchanged.
     */
    public CustomDialog showTipsToastDialog(Context context, String title, String content,
                                            String oneBtnText, boolean isOnlyConfirmBtn, DialogOneBtnClickListener listener) {
        CustomDialog dialog = new CustomDialog(context);

        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_tips_toast, null);
        TextView tvContent = customView.findViewById(R.id.tv_content);
        TextView tvBtn = customView.findViewById(R.id.tv_btn);

        tvContent.setText(content);
        tvBtn.setText(oneBtnText);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnOneClick();
                dialog.cancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.addDetailsView(customView);
        dialog.setTitleText(title, isOnlyConfirmBtn);
        dialog.show();
        return dialog;
    }

    /**
     * Both callbacks take a list, but showToastDialog passes null to each of them.
     */
    public interface DialogTwoBtnClickListener {
        void OnLeftBtnClick(List<String> list);

        void OnRightBtnClick(List<String> list);
    }

    /**
     * A two-button prompt: the left and right clicks each call their callback with a null list and
     * then cancel the dialog. isOnlyConfirmBtn is passed through to setTitleText.
     */
    public CustomDialog showToastDialog(Context context, String title, String content,
                                        String leftText, String rightText, boolean isOnlyConfirmBtn, DialogTwoBtnClickListener listener) {
        CustomDialog dialog = new CustomDialog(context);

        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        TextView tvContent = customView.findViewById(R.id.dialog_update_tips_text);
        TextView tvLeftBtn = customView.findViewById(R.id.dialog_update_left_btn);
        TextView tvRightBtn = customView.findViewById(R.id.dialog_update_right_btn);

        tvContent.setText(content);
        tvLeftBtn.setText(leftText);
        tvRightBtn.setText(rightText);
        tvLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnLeftBtnClick(null);
                dialog.cancel();
            }
        });
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnRightBtnClick(null);
                dialog.cancel();
            }
        });
        dialog.addDetailsView(customView);
        dialog.setTitleText(title, isOnlyConfirmBtn);
        dialog.show();
        return dialog;
    }


}
