package io.seldatra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.content.Logger;
import app.content.Navigator;
import app.fragments.AssessmentSummaryFragment;
import app.model.Model;
import app.model.Question;
import app.model.Unit;

import io.seldatra.chemistry.R;

import java.util.ArrayList;

/**
 * Hosts the one fragment that the destination in ARG_INTENT_EXTRA names.
 */
public class ViewActivity extends BaseActivity {
	private String title;

	@Override
	public int getLayoutId() {
		return R.layout.activity_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logMethod();

		// The intent must carry this bundle; it is read without a null check.
		Bundle args = getIntent().getBundleExtra(Navigator.ARG_INTENT_EXTRA);
		Navigator.Destination destination = (Navigator.Destination) args.getSerializable(Navigator.ARG_DESTINATION);
		// Kept in a field so onActivityResult can pass the same title to the assessment.
		title = args.getString(Navigator.ARG_TITLE);
		if (title != null) {
			setTitle(title);
		}

		// Only on first creation. After a recreation the fragment manager restores its fragments
		// itself, so the fragment is not shown a second time.
		if (savedInstanceState == null) {
			Model asset = args.getParcelable(Navigator.ARG_ASSET_1);
			Navigator.showFragment(getSupportFragmentManager(), destination, asset, null,
					args.getBoolean(Navigator.ARG_BOOLEAN), args.getInt(Navigator.ARG_INDEX), title);
		}
	}

	/**
	 * The assessment builder returns the chosen questions; they start as an assessment of unit 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logFormat("requestCode: %d, resultCode: %d", requestCode, resultCode);

		// Any other result code, or a result without data, is ignored.
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bundle bundle = data.getBundleExtra(Navigator.ARG_INTENT_EXTRA);
			Unit unit = bundle.getParcelable(Navigator.ARG_ASSET_1);
			ArrayList<Question> questions = bundle.getParcelableArrayList(Navigator.ARG_ASSETS);
			AssessmentSummaryFragment.startAssessment(this, questions, unit, false, 0, title);
		}
	}
}
