/*
 * Builds a centered modal prompt from the tips_dialog layout, with a title, a divider, a middle
 * container and a footer container that the chained builder methods fill. The views are inflated
 * once in the constructor, so content added before or after show() goes into the same tree. The
 * Dialog window is created lazily on the first show() and reused after that. show() first lays a
 * dimming mask over the activity, and the dialog's dismiss listener removes it, so closing through
 * dismiss() or a default button also clears the mask. DefaultButtonGroup is a footer with cancel
 * and confirm buttons that forward clicks to optional listeners.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldavik.gmp.zhxy.R;

/**
 * 默认提示框
 *
 */
public class AlertInfoDialog {

    /**
     * Title put into top_title. Only a non-null, non-empty constructor argument replaces it, so
     * the one-argument constructor keeps this text.
     */
    private String defaultTitle = "温馨提示";
    private Activity activity;
    /**
     * Null until the first show(). createDialog builds it once, and later shows reuse it.
     */
    private Dialog dialog;
    private FrameLayout footerButtonContainer;
    private FrameLayout midContentContainer;
    /**
     * Holds only the most recently added mask, and removeMask detaches only this one.
     */
    private FrameLayout maskView;
    public TextView titleView;
    public View divider;
    /**
     * Root view inflated from tips_dialog. It becomes the dialog window's content, and every
     * container is looked up inside it.
     */
    private View contentView;


    public AlertInfoDialog(Activity activity) {
        // Passing an empty title makes the two-argument constructor keep the built-in title.
        this(activity, "");
    }

    public AlertInfoDialog(Activity activity, String defaultTitle) {
        this.activity = activity;
        if (defaultTitle != null && !defaultTitle.isEmpty()) {
            this.defaultTitle = defaultTitle;
        }

        // The views exist from here on, so builder calls such as addMidText work right after
        // construction, before any Dialog exists.
        initViews();
    }

    /**
     * Puts a half-transparent black layer over the activity content. This happens on every show()
     * of a hidden dialog, and only the dismiss listener removes it.
     */
    private void showMask() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;
        maskView = new FrameLayout(activity);
        maskView.setBackgroundColor(activity.getResources().getColor(R.color.black));
        maskView.setAlpha(0.5f);
        maskView.setLayoutParams(lp);
        // The mask goes into the activity's own window. The dialog has a separate window, so the
        // mask dims only the activity behind it.
        activity.getWindow().addContentView(maskView, lp);
    }

    /**
     * dp转px
     *
     * @param dp dp
     */
    private int dpToPx(float dp) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15dp at density
        // 1.5 is 22.5, plus 0.5 gives 23.0, so the result is 23.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * sp转px
     */
    private int spToPx(float sp) {
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        // Truncates without rounding, unlike dpToPx. For example, 15sp at scaledDensity 1.5 gives
        // 22.5, which becomes 22.
        return (int) (sp * scaledDensity);
    }

    private void removeMask() {
        // The parent is the activity content frame that showMask added the mask to.
        ViewGroup parent = (ViewGroup) maskView.getParent();
        parent.removeView(maskView);
    }

    private void initViews() {
        // Inflated without a parent, so the dialog's width comes from the window attributes set in
        // createDialog rather than from this layout.
        contentView = LayoutInflater.from(activity).inflate(R.layout.tips_dialog, null);
        titleView = contentView.findViewById(R.id.top_title);
        divider = contentView.findViewById(R.id.divider);

        titleView.setText(defaultTitle);
        divider.setVisibility(View.VISIBLE);
        footerButtonContainer = contentView.findViewById(R.id.footer_button_container);
        midContentContainer = contentView.findViewById(R.id.mid_content_container);
    }

    private void createDialog() {
        dialog = new Dialog(activity, R.style.tips_dialog);
        // The back key and outside touches do not close the dialog. Only dismiss() or a button
        // listener closes it, and closing also removes the mask.
        dialog.setCancelable(false);
        // The dialog is shown here during creation and configured afterwards. showDialog's
        // isShowing check then finds it visible and does not show it a second time.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        // 设置dialog进入、退出动画
        window.setWindowAnimations(R.style.tips_dialog_animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置window的宽度
        lp.width = dpToPx(320);
        // 设置window的高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Registered once for the life of this object, so the mask is removed on every dismissal
        // of this dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                removeMask();
            }
        });

    }

    /**
     * The first call creates the dialog. Later calls reuse it and show it only when it is hidden.
     */
    private void showDialog() {
        if (dialog == null) {
            createDialog();
        }
        if (dialog.isShowing()) return;
        dialog.show();
    }

    public void dismiss() {
        // Requires show() to have run at least once, because dialog is only assigned in
        // createDialog.
        dialog.dismiss();
    }

    /**
     * 是否显示标题
     */
    public AlertInfoDialog setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        midContentContainer.invalidate();
        return this;
    }

    /**
     * 对话框是否显示
     */
    public boolean isShowing() {
        // Returns false before the first show(), while no dialog exists yet.
        return dialog != null && dialog.isShowing();
    }

    /**
     * 添加自定义底部
     */
    public AlertInfoDialog addFooterView(View view) {
        // The footer is a FrameLayout, so views added here are drawn on top of earlier ones unless
        // they position themselves.
        footerButtonContainer.addView(view);
        footerButtonContainer.invalidate();
        return this;
    }

    /**
     * 添加自定义中间部分
     */
    public AlertInfoDialog addContentView(View mid) {
        // The middle container is also a FrameLayout, so each added view overlaps earlier children
        // unless it sets its own gravity or margins.
        midContentContainer.addView(mid);
        midContentContainer.invalidate();
        return this;
    }

    /**
     * 添加默认按钮栏
     */
    public AlertInfoDialog setButtonGroup(DefaultButtonGroup buttonGroup) {
        // Gives a default listener only to a cancel button that is currently visible and has no
        // listener yet. The visibility is read now, so showConfirmOnly or hideButtons must be
        // called before this method.
        if (!buttonGroup.isCancelHidden() && buttonGroup.getOnCancel() == null) {
            buttonGroup.setOnCancel(new DefaultButtonGroup.OnCancel() {
                @Override
                public void onCancel() {
                    // dialog is read at click time, not when the listener is made, so this works
                    // even though show() creates the dialog later.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        // Confirm gets a default closing listener whenever none was set, even when the confirm
        // button is hidden.
        if (buttonGroup.getOnConfirm() == null) {
            buttonGroup.setOnConfirm(new DefaultButtonGroup.OnConfirm() {
                @Override
                public void onConfirm() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        footerButtonContainer.addView(buttonGroup);
        footerButtonContainer.invalidate();
        return this;
    }

    public AlertInfoDialog addMidText(String text) {
        // Passing 0 selects the default black text color.
        addMidText(text, 0);
        return this;
    }

    public AlertInfoDialog addMidText(String text, int textColor) {
        // The cast assumes dialog_default_mid has a TextView as its root.
        TextView midText = (TextView) View.inflate(activity, R.layout.dialog_default_mid, null);
        midText.setGravity(Gravity.CENTER);
        // 0 is fully transparent in ARGB, so it cannot request transparent text here; it always
        // means the default black.
        if (textColor == 0) {
            midText.setTextColor(contentView.getResources().getColor(R.color.black));
        } else {
            midText.setTextColor(textColor);
        }
        midText.setText(text);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 15dp go on the left, right and bottom only, with none on top.
        int padding = dpToPx(15);
        lp.bottomMargin = padding;
        lp.leftMargin = padding;
        lp.rightMargin = padding;
        midContentContainer.addView(midText, lp);
        return this;
    }


    /**
     * 是否显示分隔线
     */
    public AlertInfoDialog setDividerVisible(boolean visible) {
        if (divider != null) {
            divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        midContentContainer.invalidate();
        return this;
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 颜色
     */
    public AlertInfoDialog setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        midContentContainer.invalidate();
        return this;
    }

    /**
     * 设置标题是否可见
     *
     * @param visible 可见性
     */
    public AlertInfoDialog setTitleVisibility(boolean visible) {
        // Has the same effect as setTitleVisible.
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        midContentContainer.invalidate();
        return this;
    }


    /**
     * 显示对话框
     */
    public void show() {
        // The mask comes first, then the dialog. A dialog already showing keeps its one mask.
        if (isShowing()) return;
        showMask();
        showDialog();
    }


    /**
     * Footer of two buttons inflated from tips_dialog_default_bottom. Each click calls whichever
     * listener is set at click time, so listeners installed after construction, as setButtonGroup
     * does, still take effect.
     */
    public static class DefaultButtonGroup extends FrameLayout {

        private Button cancelButton;
        private Button confirmButton;

        private OnCancel cancelListener;
        private OnConfirm confirmListener;

        public DefaultButtonGroup(@NonNull Context context) {
            super(context);
            initButtons(context);
        }


        private void initButtons(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.tips_dialog_default_bottom, null);
            confirmButton = view.findViewById(R.id.confirm_btn);
            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确定
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
            cancelButton = view.findViewById(R.id.cancel_btn);
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            addView(view);
        }

        /**
         * 是否隐藏取消按钮
         */
        public boolean isCancelHidden() {
            // Only GONE counts as hidden. An INVISIBLE cancel button is reported as shown.
            return cancelButton.getVisibility() == View.GONE;
        }


        /**
         * 显示取消和确认按钮
         */
        public DefaultButtonGroup showBothButtons() {
            // Makes both buttons visible again after showCancelOnly, showConfirmOnly or
            // hideButtons, and gives them the left and right shapes.
            cancelButton.setVisibility(VISIBLE);
            confirmButton.setVisibility(VISIBLE);
            cancelButton.setBackgroundResource(R.drawable.dialog_shape_left_button);
            confirmButton.setBackgroundResource(R.drawable.dialog_shape_right_button);
            return this;
        }

        /**
         * 只显示取消按钮
         */
        public DefaultButtonGroup showCancelOnly() {
            // Only the confirm button's visibility changes here. Cancel keeps its current
            // visibility and gets the left-side shape.
            confirmButton.setVisibility(GONE);
            cancelButton.setBackgroundResource(R.drawable.dialog_shape_left_button);
            return this;
        }

        /**
         * 只显示确定按钮
         */
        public DefaultButtonGroup showConfirmOnly() {
            cancelButton.setVisibility(GONE);
            // The lone confirm button gets the plain shape instead of the right-side one.
            confirmButton.setBackgroundResource(R.drawable.dialog_shape_button);
            return this;
        }

        public OnCancel getOnCancel() {
            return cancelListener;
        }

        public OnConfirm getOnConfirm() {
            return confirmListener;
        }


        /**
         * 都不显示
         */
        public DefaultButtonGroup hideButtons() {
            // With both buttons gone, setButtonGroup still installs a confirm listener but not a
            // cancel one.
            confirmButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
            return this;
        }

        /**
         * 设置确认按钮事件
         */
        public void setOnConfirm(OnConfirm listener) {
            this.confirmListener = listener;
        }


        /**
         * 设置取消按钮事件
         */
        public void setOnCancel(OnCancel listener) {
            this.cancelListener = listener;
        }


        /**
         * 设置确认按钮文字
         */
        public void setConfirmBtnText(CharSequence text) {
            confirmButton.setText(text);
        }


        /**
         * 设置取消按钮文字
         */
        public void setCancelbtnText(CharSequence text) {
            cancelButton.setText(text);
        }

        public void setCancelbtnTextColor(int color) {
            cancelButton.setTextColor(color);
        }

        public interface OnConfirm {
            /**
             * 确定
             */
            void onConfirm();
        }

        public interface OnCancel {
            /**
             * 取消
             */
            void onCancel();
        }

    }

}
