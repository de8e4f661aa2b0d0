package app.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import io.seldatra.chemistry.R;

/**
 * Tells the reader once that lesson text can be highlighted.
 */
public class HighlightTipDialogFragment extends DialogFragment {
	public interface DismissListener {
		void onDismissed();
	}

	/**
	 * Not kept in arguments or saved state, so a dialog that the system recreates has no listener
	 * until one is set again.
	 */
	private DismissListener dismissListener;

	public static HighlightTipDialogFragment newInstance() {
		return new HighlightTipDialogFragment();
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The button has a null listener, so it only closes the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.highlight_tip_title)
				.setMessage(R.string.highlight_tip_message)
				.setPositiveButton(R.string.ok, null)
				.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// onDismiss sees both the button and the back key, so the listener hears of either.
		if (dismissListener != null) {
			dismissListener.onDismissed();
		}
	}
}
