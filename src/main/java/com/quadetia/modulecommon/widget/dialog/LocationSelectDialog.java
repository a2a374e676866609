/*
 * A two-choice address picker dialog: the user picks either a coordinate-based address or the
 * waybill's own default address, and a confirm/cancel pair closes it. Builder collects texts,
 * colors, listeners and the two address strings, then create() inflates the layout, wires each row
 * and button, and stores the chosen address and select type on the dialog. The row click handlers
 * and setAddress both write the dialog's address and selectType, and confirm listeners read them
 * through getAddress and getSelectType before the dialog is dismissed.
 */
package com.quadetia.modulecommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hl.base.uitls.PixAndDpCast;
import com.quadetia.modulecommon.R;

/**
 * 地址选择对话框
 */
public class LocationSelectDialog extends Dialog {

    /**
     * Passed to Builder.setType; only LOCATION_TYPE_TARGET changes the titles, and any other
     * value, including the unset 0, gets the start-address titles.
     */
    public static final int LOCATION_TYPE_START = 1;
    public static final int LOCATION_TYPE_TARGET = 2;

    /**
     * Values of selectType, telling which row was picked; they are not related to the
     * LOCATION_TYPE values.
     */
    public static final int SELECT_TYPE_COORDINATE = 10;
    public static final int SELECT_TYPE_DEFAULT = 20;

    /**
     * Text of the picked row; it can be null when the default row was chosen at create() with a
     * null default address, but becomes "" once that row is tapped, since taps read the TextView
     * text.
     */
    private String address;
    private int selectType;

    /**
     * Assigned only inside Builder.create(), so a dialog built with its public constructors has
     * these null.
     */
    private TextView tvCoordinateAddress;
    private TextView tvDefaultAddress;

    public LocationSelectDialog(@NonNull Context context) {
        super(context);
    }

    public LocationSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LocationSelectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Call only on a dialog from Builder.create(), as the text views are null otherwise. The
     * stored address follows the current selectType, so if the coordinate row is selected, address
     * becomes coordinateAddress. A coordinate row hidden at create() for an empty address stays
     * hidden even if a non-empty coordinateAddress is passed here.
     */
    public void setAddress(String coordinateAddress, String defaultAddress) {
        tvCoordinateAddress.setText(coordinateAddress);
        tvDefaultAddress.setText(defaultAddress);
        address = selectType == SELECT_TYPE_COORDINATE ? coordinateAddress : defaultAddress;
    }

    public String getAddress() {
        return address;
    }

    public int getSelectType() {
        return selectType;
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String confirmText;
        private String cancelText;
        private int confirmColor;
        private int cancelColor;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnCancelListener onCancelListener;
        private OnDismissListener onDismissListener;
        private OnShowListener onShowListener;
        private int type;

        private String coordinateAddress;
        private String defaultAddress;

        /**
         * Fields left unset keep their defaults: null texts keep the layout's button labels, and 0
         * colors keep the layout's text colors.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public LocationSelectDialog create() {
            final LocationSelectDialog dialog = new LocationSelectDialog(context, R.style.commonDialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView = inflater.inflate(R.layout.common_dialog_location_select_layout, null);

            TextView tvDialogTitle = rootView.findViewById(R.id.tvDialogTitle);
            TextView tvDefaultAddressTitle = rootView.findViewById(R.id.tvDefaultAddressTitle);
            // Type is compared only against LOCATION_TYPE_TARGET, so LOCATION_TYPE_START and an
            // unset type behave the same.
            if (type != LOCATION_TYPE_TARGET) {
                tvDialogTitle.setText("请选择起运地址");
                tvDefaultAddressTitle.setText("运单起运地址");
            } else {
                tvDialogTitle.setText("请选择收货地址");
                tvDefaultAddressTitle.setText("运单收货地址");
            }

            TextView negativeButton = rootView.findViewById(R.id.negativeButton_tv);
            if (!TextUtils.isEmpty(cancelText)) {
                negativeButton.setText(cancelText);
            }
            // Zero means "not set", so a color int of exactly 0 (fully transparent) cannot be
            // applied through this builder.
            if (cancelColor != 0) {
                negativeButton.setTextColor(cancelColor);
            }
            // The listener runs before dismiss(), so it can still read getAddress() and
            // getSelectType(); the dismiss listener, if any, fires afterwards.
            negativeButton.setOnClickListener(view -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                }
                dialog.dismiss();
            });

            TextView confirmButton = rootView.findViewById(R.id.positiveButton_tv);
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            }
            if (confirmColor != 0) {
                confirmButton.setTextColor(confirmColor);
            }

            // Same order as the cancel button: the positive listener sees the current selection,
            // then the dialog closes.
            confirmButton.setOnClickListener(view -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, BUTTON_POSITIVE);
                }
                dialog.dismiss();
            });

            ConstraintLayout llCoordinateLayout = rootView.findViewById(R.id.llCoordinateLayout);
            ConstraintLayout llDefaultLayout = rootView.findViewById(R.id.llDefaultLayout);

            ImageView ivCoordinateIcon = rootView.findViewById(R.id.ivCoordinateIcon);
            ImageView ivDefaultIcon = rootView.findViewById(R.id.ivDefaultIcon);

            dialog.tvCoordinateAddress = rootView.findViewById(R.id.tvCoordinateAddress);
            dialog.tvDefaultAddress = rootView.findViewById(R.id.tvDefaultAddress);
            // With no coordinate address the coordinate row is removed and the default row starts
            // selected; otherwise the coordinate row starts selected. For example, setAddress("",
            // "Warehouse A") gives selectType SELECT_TYPE_DEFAULT and address "Warehouse A".
            if (TextUtils.isEmpty(coordinateAddress)) {
                llCoordinateLayout.setVisibility(View.GONE);
                ivCoordinateIcon.setSelected(false);
                ivDefaultIcon.setSelected(true);
                dialog.address = defaultAddress;
                dialog.selectType = SELECT_TYPE_DEFAULT;
            } else {
                ivCoordinateIcon.setSelected(true);
                ivDefaultIcon.setSelected(false);
                dialog.address = coordinateAddress;
                dialog.tvCoordinateAddress.setText(coordinateAddress);
                dialog.selectType = SELECT_TYPE_COORDINATE;
            }
            // The default address text is set in both branches, and the default row is never
            // hidden, even when defaultAddress is empty.
            dialog.tvDefaultAddress.setText(defaultAddress);

            // Each row tap moves the selected icon and copies that row's current text into
            // address, so text changed later through the dialog's setAddress is picked up on the
            // next tap.
            llCoordinateLayout.setOnClickListener(view -> {
                ivCoordinateIcon.setSelected(true);
                ivDefaultIcon.setSelected(false);
                dialog.address = dialog.tvCoordinateAddress.getText().toString();
                dialog.selectType = SELECT_TYPE_COORDINATE;
            });
            llDefaultLayout.setOnClickListener(view -> {
                ivCoordinateIcon.setSelected(false);
                ivDefaultIcon.setSelected(true);
                dialog.address = dialog.tvDefaultAddress.getText().toString();
                dialog.selectType = SELECT_TYPE_DEFAULT;
            });


            // Listeners are only attached when set, leaving the dialog's own defaults in place
            // otherwise.
            if (onShowListener != null)
                dialog.setOnShowListener(onShowListener);
            if (onDismissListener != null)
                dialog.setOnDismissListener(onDismissListener);
            if (onCancelListener != null)
                dialog.setOnCancelListener(onCancelListener);

            // Both buttons get the same width: the text with more characters is measured in pixels
            // and 30dp of padding is added. Character count, not measured width, picks the text;
            // for two-character labels the counts tie and the confirm text is measured. If it
            // measures 56px and 30dp comes to 90px, both buttons become 146px wide.
            String negativeText = negativeButton.getText().toString();
            String positiveText = confirmButton.getText().toString();
            int maxWidth;
            if (negativeText.length() > positiveText.length()) {
                maxWidth = (int) negativeButton.getPaint().measureText(negativeText);
            } else {
                maxWidth = (int) confirmButton.getPaint().measureText(positiveText);
            }

            // The button layout params must already exist from inflation; this changes their width
            // before the views are added to the dialog.
            negativeButton.getLayoutParams().width = PixAndDpCast.dip2px(context, 30) + maxWidth;
            confirmButton.getLayoutParams().width = maxWidth + PixAndDpCast.dip2px(context, 30);

            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The root view was inflated with a null parent, so these MATCH_PARENT params are what
            // size it inside the dialog.
            dialog.addContentView(rootView, layoutParams);

            Window dialogWindow = dialog.getWindow();
            // Horizontal padding on the decor view keeps the content inset from the screen edges
            // by the dialog_horizontal_padding dimension.
            int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dialog_horizontal_padding);
            dialogWindow.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
            WindowManager.LayoutParams lp1 = dialogWindow.getAttributes();
            lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return dialog;
        }

        public Builder setType(int type) {
            this.type = type;

            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.message = context.getResources().getString(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setPositiveButton(String postiveText) {
            this.confirmText = postiveText;
            return this;
        }

        public Builder setPositiveButton(OnClickListener onClickListener) {
            this.positiveListener = onClickListener;
            return this;
        }

        /**
         * The color resource is resolved to an ARGB value here, so the builder's context must be
         * usable at this point, not only in create().
         */
        public Builder setPositiveButton(String text, @ColorRes int color) {
            this.confirmText = text;
            this.confirmColor = context.getResources().getColor(color);
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.confirmText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, @ColorRes int color, OnClickListener listener) {
            this.confirmText = text;
            this.confirmColor = context.getResources().getColor(color);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText) {
            this.cancelText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setNegativeButton(OnClickListener onClickListener) {
            this.negativeListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String text, @ColorRes int color) {
            this.cancelText = text;
            this.cancelColor = context.getResources().getColor(color);
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.cancelText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, @ColorRes int color, OnClickListener listener) {
            this.cancelText = text;
            this.cancelColor = context.getResources().getColor(color);
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        /**
         * An empty or null coordinateAddress makes create() hide the coordinate row and select the
         * default one.
         */
        public Builder setAddress(String coordinateAddress, String defaultAddress) {
            this.coordinateAddress = coordinateAddress;
            this.defaultAddress = defaultAddress;
            return this;
        }
    }
}
