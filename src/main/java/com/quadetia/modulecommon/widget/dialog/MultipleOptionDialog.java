/*
 * Builds a full-width dialog pinned to the bottom of the screen that holds a vertical stack of
 * text buttons. The Builder collects button entries in call order, and create() turns each entry
 * into a Button inside the inflated layout's buttonLayout_ll. Buttons are separated by thin
 * divider lines, except that the last one is set apart by a taller 10dp gap. Each click goes to
 * that entry's listener with the dialog and BUTTON_NEUTRAL, and the click handler does not dismiss
 * the dialog, so listeners must do that themselves.
 */
package com.quadetia.modulecommon.widget.dialog;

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
import android.widget.LinearLayout;

import com.hl.base.uitls.PixAndDpCast;
import com.quadetia.modulecommon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder.create() constructs it with the commonDialog theme and fills in its content and window
 * layout.
 */
public class MultipleOptionDialog extends Dialog {
    public MultipleOptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Button entries in the order they were added; this order alone decides which button is
         * last and so sits below the gap.
         */
        private List<ButtonItem> buttonList;
        private Context context;
        /**
         * Set by each create() call and read again when a button is clicked, so buttons report
         * whichever dialog the latest create() produced; call create() once per builder.
         */
        private MultipleOptionDialog dialog;
        private int dividerColor;

        public Builder(Context context) {
            this.context = context;
            // Resolved once here and shared by every divider and by the gap line.
            dividerColor = context.getResources().getColor(R.color.commonDivideColor2);
            buttonList = new ArrayList<>();
        }

        public Builder addButton(String text, int resId, OnClickListener listener) {
            ButtonItem buttonItem = new ButtonItem();
            buttonItem.buttonText = text;
            buttonItem.resId = resId;
            buttonItem.clickListener = listener;
            buttonList.add(buttonItem);
            return this;
        }

        /**
         * Same as the three-argument form, but it uses dialogTextStyle as the text appearance.
         */
        public Builder addButton(String text, OnClickListener listener) {
            ButtonItem buttonItem = new ButtonItem();
            buttonItem.buttonText = text;
            buttonItem.resId = R.style.dialogTextStyle;
            buttonItem.clickListener = listener;
            buttonList.add(buttonItem);
            return this;
        }

        /**
         * Stores the entry exactly as addButton does; a cancel button gets its separated place
         * only by being added last.
         */
        public Builder addCancelButton(String text, int resId, OnClickListener listener) {
            ButtonItem buttonItem = new ButtonItem();
            buttonItem.buttonText = text;
            buttonItem.resId = resId;
            buttonItem.clickListener = listener;
            buttonList.add(buttonItem);
            return this;
        }

        public Builder addCancelButton(String text, OnClickListener listener) {
            ButtonItem buttonItem = new ButtonItem();
            buttonItem.buttonText = text;
            buttonItem.resId = R.style.dialogTextStyle;
            buttonItem.clickListener = listener;
            buttonList.add(buttonItem);
            return this;
        }

        /**
         * With no entries the dialog shows only the inflated layout. Listeners are not checked
         * here, so each added listener must be non-null or the click will throw.
         */
        public MultipleOptionDialog create() {
            dialog = new MultipleOptionDialog(context, R.style.commonDialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView = inflater.inflate(R.layout.common_dialog_mutiple_option_layout, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(rootView, layoutParams);
            LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(R.id.buttonLayout_ll);
            for (int i = 0; i < buttonList.size(); i++) {
                final ButtonItem buttonItem = buttonList.get(i);
                Button button = new Button(context);
                button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // resId is a style resource applied as text appearance, not a drawable or layout
                // id.
                button.setTextAppearance(context, buttonItem.resId);
                button.setGravity(Gravity.CENTER);
                buttonLayout.addView(button);
                button.setBackgroundResource(R.drawable.background_transparent);
                // Trace with three buttons: index 0 gets a 1px divider, index 1 (size-2) gets the
                // 10dp gap, and index 2 gets nothing, giving button, divider, button, gap, button.
                // With one button neither test is true; with two, the gap sits between them.
                if (i < buttonList.size() - 2) {
                    View dividerLine = new View(context);
                    dividerLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    dividerLine.setBackgroundColor(dividerColor);
                    buttonLayout.addView(dividerLine);
                }
                if (i == buttonList.size() - 2) {
                    View gapLine = new View(context);
                    // The gap height is converted from 10dp so it keeps the same physical size
                    // across screen densities.
                    gapLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixAndDpCast.dip2px(context, 10.0F)));
                    gapLine.setBackgroundColor(dividerColor);
                    buttonLayout.addView(gapLine);
                }
                button.setText(buttonItem.buttonText);
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Every button reports BUTTON_NEUTRAL, so a listener shared by several
                        // buttons cannot tell them apart from the which argument.
                        buttonItem.clickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }
            Window dialogWindow = dialog.getWindow();
            // Clearing the decor padding together with the MATCH_PARENT width lets the dialog span
            // the full screen width, pinned to the bottom by the gravity set below.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp1 = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp1);
            dialog.setContentView(rootView);
            return dialog;
        }

        /**
         * Plain holder for one button's text, text-appearance style and listener.
         */
        class ButtonItem {
            OnClickListener clickListener;
            String buttonText;
            int resId;

            ButtonItem() {
            }
        }
    }
}
