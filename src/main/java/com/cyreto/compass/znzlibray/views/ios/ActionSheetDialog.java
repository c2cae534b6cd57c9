/*
 * Builds and shows a platform AlertDialog with a title, a message and up to two buttons,
 * configured through chained setters. builder() must be called first, since every setter writes
 * into the AlertDialog.Builder it creates. show() then creates the dialog and applies
 * cancelability. It also replaces both buttons' click handlers, so whether a click dismisses is
 * decided here, and the caller's View.OnClickListener runs after that.
 */
package com.cyreto.compass.znzlibray.views.ios;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * <pre>
 *     desc   : 仿iOS对话框
 * </pre>
 */
public class ActionSheetDialog {

    /**
     * 提示对话框：标题、内容、确定与取消按钮，链式设置后 show()
     */
    public static class UIAlertDialog {

        private final Context context;
        private AlertDialog.Builder builder;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean isCancal;

        public UIAlertDialog(Context context) {
            this.context = context;
        }

        public UIAlertDialog builder() {
            // Creates a fresh builder; calling it again drops any title, message and buttons set
            // before.
            builder = new AlertDialog.Builder(context);
            return this;
        }

        public UIAlertDialog setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public UIAlertDialog setMsg(String msg) {
            builder.setMessage(msg);
            return this;
        }

        /**
         * listener 为 null 时点击只关闭对话框
         */
        public UIAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
            // The builder gets no listener because a listener given to it would always close the
            // dialog; the real handler is attached in bind after show().
            builder.setPositiveButton(text, null);
            positiveListener = listener;
            return this;
        }

        public UIAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
            builder.setNegativeButton(text, null);
            negativeListener = listener;
            return this;
        }

        /**
         * false：返回键与点击外部都不能关闭
         */
        public UIAlertDialog setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * true：点击确定后对话框不关闭（强制更新）
         */
        public UIAlertDialog setIsCancal(boolean isCancal) {
            this.isCancal = isCancal;
            return this;
        }

        public void show() {
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            // The positive button dismisses unless isCancal is true, so after setIsCancal(true)
            // only the listener runs and the dialog stays open; the negative button always
            // dismisses. Both binds follow show() because getButton finds the buttons only once
            // show() has set up the dialog's views.
            bind(dialog, DialogInterface.BUTTON_POSITIVE, positiveListener, !isCancal);
            bind(dialog, DialogInterface.BUTTON_NEGATIVE, negativeListener, true);
        }

        private void bind(final AlertDialog dialog, int which, final View.OnClickListener listener,
                          final boolean dismiss) {
            Button button = dialog.getButton(which);
            // A button that was never set comes back null and gets no handler.
            if (button == null) {
                return;
            }
            button.setOnClickListener(v -> {
                if (dismiss) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }
}
