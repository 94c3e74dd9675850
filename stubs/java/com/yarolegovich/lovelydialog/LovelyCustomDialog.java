// Stand-in for lovely-dialog (com.yarolegovich:lovely-dialog), which no registry serves: LovelyCustomDialog.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with an optional icon, title and message above a custom view. Click listeners are set
 * by view id on the custom view when the dialog is shown; a listener may also close the dialog.
 */
public class LovelyCustomDialog {
    private final Dialog dialog;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customViewContainer;
    private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();
    private final SparseArray<Boolean> closeOnClick = new SparseArray<>();

    /**
     * Unlike lovely-dialog, which inflates its own layout with a coloured top bar holding the
     * icon, this stub builds a plain padded vertical layout in code: icon, title, message, then
     * the custom view.
     */
    public LovelyCustomDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48));
        iconParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        root.addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, matchWidth());

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setVisibility(View.GONE);
        root.addView(messageView, matchWidth());

        customViewContainer = new FrameLayout(context);
        root.addView(customViewContainer, matchWidth());

        dialog.setContentView(root);
    }

    public LovelyCustomDialog setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyCustomDialog setTitle(int titleRes) {
        return setTitle(dialog.getContext().getString(titleRes));
    }

    public LovelyCustomDialog setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public LovelyCustomDialog setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
        return this;
    }

    public LovelyCustomDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public LovelyCustomDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    public LovelyCustomDialog setView(View view) {
        customViewContainer.removeAllViews();
        customViewContainer.addView(view);
        return this;
    }

    public LovelyCustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** Keeps whether a click on this view closes the dialog as set before (by default it does not). */
    public LovelyCustomDialog setListener(int viewId, View.OnClickListener listener) {
        return setListener(viewId, closeOnClick.get(viewId, false), listener);
    }

    public LovelyCustomDialog setListener(int viewId, boolean closeOnClick, View.OnClickListener listener) {
        this.listeners.put(viewId, listener);
        this.closeOnClick.put(viewId, closeOnClick);
        return this;
    }

    public LovelyCustomDialog configureTitleView(ViewConfigurator<TextView> configurator) {
        configurator.configureView(titleView);
        return this;
    }

    public Dialog show() {
        for (int i = 0; i < closeOnClick.size(); i++) {
            int viewId = closeOnClick.keyAt(i);
            View view = customViewContainer.findViewById(viewId);
            if (view != null) {
                View.OnClickListener listener = listeners.get(viewId);
                boolean close = closeOnClick.valueAt(i);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    if (close) {
                        dialog.dismiss();
                    }
                });
            }
        }
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
