/*
 * Builds the app-update prompt: a themed dialog that shows a version name, a size and a message,
 * with optional confirm and cancel buttons. Callers set texts and listeners on Builder, then call
 * create. create inflates the layout, fills it from whatever was set and wires the buttons to the
 * listeners. Everything is read at create time, so setters called afterwards do not change a
 * dialog that is already built.
 */
package com.bririlin.wisdomschool.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririlin.wisdomschool.R;

public class UpdateDialog extends Dialog {
	public UpdateDialog(Context context) {
		super(context);
	}

	public UpdateDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String codeName;
		private String codeMsg;
		private String codeSize;
		private View contentView;
		private String positiveButtonText;
		private String negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		/**
		 * A value of 3 hides the cancel button in create but keeps its space in the layout.
		 */
		int updateType;
		public Builder(Context context) {
			this.context = context;
		}

		public UpdateDialog.Builder setCodeMsg(String codeMsg) {
			this.codeMsg = codeMsg;
			return this;
		}
		public Builder setUpdateType(int updateType) {
			this.updateType = updateType;
			return this;
		}

		
		public UpdateDialog.Builder setCodeMsg(int codeMsg) {
			// The resource must be plain text, here and in the other int overloads: getText
			// returns a CharSequence, and the cast to String fails for styled text.
			this.codeMsg = (String) context.getText(codeMsg);
			return this;
		}

		public UpdateDialog.Builder setCodeName(int codeName) {
			this.codeName = (String) context.getText(codeName);
			return this;
		}
		
		public UpdateDialog.Builder setCodeName(String codeName) {
			this.codeName = codeName;
			return this;
		}
		

		public UpdateDialog.Builder setCodeSize(int codeSize) {
			this.codeSize = (String) context.getText(codeSize);
			return this;
		}
		
		public UpdateDialog.Builder setCodeSize(String codeSize) {
			this.codeSize = codeSize;
			return this;
		}

		public UpdateDialog.Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public UpdateDialog.Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public UpdateDialog.Builder setPositiveButton(
				String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public UpdateDialog.Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public UpdateDialog.Builder setNegativeButton(
				String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public UpdateDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final UpdateDialog dialog = new UpdateDialog(context,R.style.Dialog);
			// Inflated without a parent, so the root layout parameters come from the
			// addContentView call below.
			View layout = inflater.inflate(R.layout.dialog_update_layout,null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.code_name)).setText(codeName);
			((TextView) layout.findViewById(R.id.code_size)).setText(codeSize);
			((TextView) layout.findViewById(R.id.code_msg)).setText(codeMsg);
			// set the confirm button
			if (positiveButtonText != null) {
				((TextView) layout.findViewById(R.id.positiveButton))
						.setText(positiveButtonText);
				// With text but no listener, the button shows and a tap does nothing. The listener
				// receives this dialog and BUTTON_POSITIVE; the dialog is not dismissed unless the
				// listener does it.
				if (positiveButtonClickListener != null) {
					layout.findViewById(R.id.positiveButton)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(
											dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) layout.findViewById(R.id.negativeButton))
						.setText(negativeButtonText);
				// Mirrors the confirm button, passing BUTTON_NEGATIVE.
				if (negativeButtonClickListener != null) {
					layout.findViewById(R.id.negativeButton)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener
											.onClick(
													dialog,
													DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			// This runs after the text branch, so for type 3 the cancel button stays invisible
			// even when text was set; INVISIBLE keeps its space, unlike GONE.
			if(updateType==3){
				layout.findViewById(R.id.negativeButton).setVisibility(
					View.INVISIBLE);
			}
			// Uses the listener stored by setOnDismissListener, which therefore has to be called
			// before create; a null leaves the dialog without one.
			dialog.setOnDismissListener(dismissListener);
			
			// set the content message
			dialog.setContentView(layout);
			// Tapping outside does not close the dialog; the back key keeps the dialog's default
			// behaviour.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

		
		DialogInterface.OnClickListener closelistener;
		/**
		 * Only stores the listener; create is what applies it.
		 */
		public void setOnDismissListener(OnDismissListener onDismissListener) {
			this.dismissListener = onDismissListener;
		
		}

		DialogInterface.OnDismissListener dismissListener;
	}

}
