/*
 * Builds a composite input from an EditText and a delete button, inflated from a layout and
 * configured from XML styleable attributes read by index. The delete button is shown while the
 * field is focused and non-empty; focus changes and afterTextChanged watchers update it, and
 * tapping it clears the text. After each text change the trimmed-free full string goes to an
 * optional onEditTextChangedListener. For the "numberDecimal" type an extra watcher limits input
 * to two decimals, prefixes a lone dot with zero, and removes a second dot and digits after a
 * leading zero.
 */
package com.hl.quadetia.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.hl.quadetia.R;
import com.hl.quadetia.util.DisplayUtil;

public class EditTextWithClearBtn extends LinearLayout {

	private onEditTextChangedListener textChangedListener;
	
	/**
	 * Accepted values of the gravity attribute; any other value keeps the layout's gravity.
	 */
	private static final int GRAVITY_LEFT = 1;
	private static final int GRAVITY_CENTER = 2;
	private static final int GRAVITY_RIGHT = 3;
	private static final int DEF_VALUE = 7;
	private static final int DEF_MAX_LENGTH = 20;
	/**
	 * This constructor inflates nothing, so edt_input and btn_delete stay null; the other methods
	 * need the attribute constructor.
	 */
	public EditTextWithClearBtn(Context context) {
		super(context);
	}

	private EditText edt_input;
	private ImageButton btn_delete;

	public EditTextWithClearBtn(final Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.EditTextWithClearBtn);

		// Attributes are read by position in the styleable array: 0 enabled, 2 hint, 3 hint
		// colour, 4 text size, 5 input type, 6 max length, 7 text colour, 8 gravity.
		String hintText = typeArray.getString(2);
		float textSize = typeArray.getDimension(4, DisplayUtil.sp2px(context,DEF_VALUE));
		String textType = typeArray.getString(5);
		int  maxLength = typeArray.getInteger(6, DEF_MAX_LENGTH);
		
		// Read as plain integers, so colours must be given as literal values; the fallbacks are
		// colour values too.
		int textColor = typeArray.getInteger(7, context.getResources().getColor(R.color.def_font_color));
		int gravity = typeArray.getInteger(8, GRAVITY_LEFT);
		int hintTextColor = typeArray.getInteger(3, context.getResources().getColor(R.color.dark_bg));
		boolean enabled = typeArray.getBoolean(0, true);
		
		View view = LayoutInflater.from(context).inflate(R.layout.edit_delete,
				this, true);
		edt_input = (EditText) view.findViewById(R.id.edt_input);
		edt_input.setEnabled(enabled);
		if (edt_input != null) {			
			edt_input.setSingleLine(true);
			edt_input.setFocusable(true);
			edt_input.setFocusableInTouchMode(true);
			// A missing or empty hint leaves the layout's own hint in place.
			if (!(hintText == null) && !hintText.equalsIgnoreCase("")) {
				edt_input.setHint(hintText);
			}
			edt_input.setHintTextColor(hintTextColor);
			edt_input.setTextColor(textColor);
			
			switch (gravity) {
			case GRAVITY_LEFT:
				edt_input.setGravity(Gravity.LEFT);
				break;
			case GRAVITY_CENTER:
				edt_input.setGravity(Gravity.CENTER);
				break;
			case GRAVITY_RIGHT:
				edt_input.setGravity(Gravity.RIGHT);
				break;
			default:
				break;
			}
			// Caps input at maxLength characters, 20 by default.
			InputFilter[] filters ={new InputFilter.LengthFilter(maxLength)};
			edt_input.setFilters(filters);
			edt_input.setTextSize(DisplayUtil.px2sp(context, textSize));
			edt_input
					.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// btn_delete is assigned later in the constructor, but this callback
							// only runs after construction has finished.
							btn_delete
									.setVisibility((edt_input.getText().length() > 0 && hasFocus) ? VISIBLE
											: GONE);
						}
					});
			if (textType != null) {
				if (textType.equalsIgnoreCase("text")) {
					edt_input.setInputType(InputType.TYPE_CLASS_TEXT);
				} else if (textType.equalsIgnoreCase("number")) {
					edt_input.setInputType(InputType.TYPE_CLASS_NUMBER);
				} else if (textType != null
						&& textType.equalsIgnoreCase("numberDecimal")) {
					edt_input.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED
							| InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					edt_input.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							// Trims to two decimals: for "12.345" the dot is at 2 and 6 - 1 - 2 =
							// 3 > 2, so the text becomes "12.34". setText re-enters this watcher
							// with the shorter text, which then passes unchanged.
							if (edt_input.getInputType() != -1) {
								if (edt_input.getInputType() == (InputType.TYPE_NUMBER_FLAG_SIGNED
										| InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
									if (s.toString().contains(".")) {
										if (s.length() - 1
												- s.toString().indexOf(".") > 2) {
											s = s.toString()
													.subSequence(
															0,
															s.toString()
																	.indexOf(
																			".") + 3);
											edt_input.setText(s);
											edt_input.setSelection(s.length());
										}
									}
									// substring(0) is the whole trimmed text, so only a lone "."
									// matches; it becomes "0." with the cursor after the dot.
									if (s.toString().trim().substring(0)
											.equals(".")) {
										s = "0" + s;
										edt_input.setText(s);
										edt_input.setSelection(2);
									}
									// A leading zero followed by anything but a dot keeps just the
									// zero: "05" becomes "0", while "0.5" is kept.
									if (s.toString().startsWith("0")
											&& s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals("."))
 {
										edt_input.setText(s.subSequence(0, 1));
										edt_input.setSelection(1);
									} else {
										// When two dots exist, the text is cut at the last one:
										// "1.2." becomes "1.2".
										int i = s.toString().indexOf('.');
										int j = s.toString().lastIndexOf('.');
										if (i != -1 && i != j) {
											s = s.toString().subSequence(0, j);
											edt_input.setText(s);
											edt_input.setSelection(s.length());
										}
									}
								}
							}

						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							// Other types get an equivalent watcher once btn_delete is looked up.
							if (btn_delete != null) {
								btn_delete
										.setVisibility((edt_input
												.isFocused() && s.length() > 0) ? VISIBLE
												: GONE);
							}
							if (textChangedListener != null) {
								textChangedListener.onEditTextChanged(edt_input.getText().toString());
							}
						}
					});
				} else if (textType.equalsIgnoreCase("password")) {
					edt_input
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else if (textType.equalsIgnoreCase("phone")) {
					edt_input.setInputType(InputType.TYPE_CLASS_PHONE);
				}else if(textType.equalsIgnoreCase("character")){
					edt_input.setAllCaps(true);
				}
			}

			// Looked up only after the input type is set; the decimal watcher above checks for
			// null in case it runs before this assignment.
			btn_delete = (ImageButton) findViewById(R.id.btn_delete);
			btn_delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					edt_input.setText("");
				}
			});
			// The "numberDecimal" type already has a watcher doing the same button and listener
			// work, so a second one is not added.
			if (textType == null || !textType.equalsIgnoreCase("numberDecimal")) {
				edt_input.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s,
							int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						btn_delete
								.setVisibility((edt_input
										.isFocused() && s.length() > 0) ? VISIBLE
										: GONE);
						if (textChangedListener != null) {
							textChangedListener.onEditTextChanged(edt_input.getText().toString());
						}
					}
				});
			}

		}

		typeArray.recycle();
	}

	/**
	 * Acts on the inner field only; the delete button is hidden unless the field is enabled,
	 * focused and non-empty.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		edt_input.setEnabled(enabled);
		btn_delete.setVisibility((enabled && edt_input.isFocused() && edt_input.getText().length() > 0) ? View.VISIBLE : View.GONE);
	}

	public void setClickListener(View.OnClickListener listener) {
		this.edt_input.setOnClickListener(listener);
	}

	/**
	 * Returns the trimmed current text, the same value as getText.
	 */
	public String getHint() {
		return edt_input.getText().toString().trim();
	}

	public void setHint(String str) {
		edt_input.setHint(str);
	}

	public String getText() {
		return edt_input.getText().toString().trim();
	}

	public void setText(String str) {
		edt_input.setText(str);
	}
	
	/**
	 * Enables the field like setEnabled does, but leaves the delete button's visibility as it is.
	 */
	public void eabled(boolean e){
		edt_input.setEnabled(e);
	}

	public interface onEditTextChangedListener{
		void onEditTextChanged(String str);
	}
	
	public void setOnEditTextChangedListener(onEditTextChangedListener listener){
		this.textChangedListener = listener;
	}

	/**
	 * Replaces the internal focus listener, so after this call the button is updated only by the
	 * text watchers.
	 */
	public void setOnFocusChangeListener(OnFocusChangeListener listener){
		edt_input.setOnFocusChangeListener(listener);
	}
	
	/**
	 * Restores focusability before requesting focus, so the request works even if those flags were
	 * cleared.
	 */
	public void setRequestFocus(){
		edt_input.setFocusable(true);
		edt_input.setFocusableInTouchMode(true);
		edt_input.requestFocus();
	}
}
