/*
 * Shows a scrolling list of flashcard units above a bottom toolbar that cycles a saved-card filter
 * on each tap. onCreateView inflates the shared recycler layout, hides the filter icon and label,
 * tags the icon UNSET, builds the adapter and then calls updateSavedState once. The current filter
 * lives only in the icon's view tag: updateSavedState reads it, redraws the icon and label, stores
 * the next value and hands that value to the adapter. The lifecycle hooks refresh the adapter on
 * resume, rebind its first item on configuration change and release its ad views on destroy.
 */
package app.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Logger;
import app.study.ui.FlashcardUnitAdapter;

import io.seldatra.chemistry.R;

public class FlashcardsFragment extends BaseFragment {
	@NonNull
	public static FlashcardsFragment newInstance() {
		FlashcardsFragment f = new FlashcardsFragment();
		final Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	private FlashcardUnitAdapter adapter;

	private View bottomToolbar;
	private ImageView savedIcon;
	private TextView savedStatusText;

	/**
	 * UNSET is only the starting tag; updateSavedState never stores it, so after the first call
	 * the tag cycles through the other three values.
	 */
	public enum SavedFilter {
		UNSET, EVERYTHING, SAVED_ONLY, UNSAVED_ONLY
	}

	/**
	 * Moves the filter one step per call: UNSET or UNSAVED_ONLY goes to EVERYTHING, EVERYTHING to
	 * SAVED_ONLY, and SAVED_ONLY to UNSAVED_ONLY. The label text describes the new value being
	 * stored. It needs savedIcon, savedStatusText and adapter, so it can run only after
	 * onCreateView has set them.
	 */
	private void updateSavedState() {
		Logger.logMethod();

		// The tag is set to UNSET in onCreateView and is only ever replaced with a SavedFilter
		// value, so the cast and the switch always get a value.
		final SavedFilter state = (SavedFilter) savedIcon.getTag();
		Logger.logFormat("state: %s", state);

		switch (state) {
		case UNSET:
			savedIcon.setVisibility(View.VISIBLE);
			savedStatusText.setVisibility(View.VISIBLE);
			// falls through: the first state shown is "all"

		case UNSAVED_ONLY:
			savedIcon.setAlpha(0.5F);
			savedIcon.setImageResource(R.drawable.ic_favorite_border_white);
			savedStatusText.setText(context.getString(R.string.flashcards_selected_all));
			savedIcon.setTag(SavedFilter.EVERYTHING);
			break;

		case EVERYTHING:
			savedIcon.setAlpha(1.0F);
			savedIcon.setImageResource(R.drawable.ic_favorite_white);
			savedStatusText.setText(context.getString(R.string.flashcards_selected_saved));
			savedIcon.setTag(SavedFilter.SAVED_ONLY);
			break;

		case SAVED_ONLY:
			savedIcon.setAlpha(1.0F);
			savedIcon.setImageResource(R.drawable.ic_favorite_border_white);
			savedStatusText.setText(context.getString(R.string.flashcards_selected_unsaved));
			savedIcon.setTag(SavedFilter.UNSAVED_ONLY);
			break;
		}
		// The tag is read back after the switch, so the adapter gets the newly stored filter
		// rather than the one the call started from.
		adapter.setState((SavedFilter) savedIcon.getTag());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logMethod();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Logger.logMethod();
		rootView = inflater.inflate(R.layout.fragment_recycle_view, container, false);

		bottomToolbar = rootView.findViewById(R.id.bottom_toolbar);
		bottomToolbar.setVisibility(View.VISIBLE);
		bottomToolbar.setOnClickListener(this);

		savedIcon = rootView.findViewById(R.id.icon_saved);
		// The icon and label start hidden; only the UNSET branch of updateSavedState makes them
		// visible.
		savedIcon.setVisibility(View.GONE);
		savedIcon.setTag(SavedFilter.UNSET);

		savedStatusText = rootView.findViewById(R.id.saved_status_text);
		savedStatusText.setVisibility(View.GONE);

		recyclerView = rootView.findViewById(R.id.recycler_view);

		// Improve performance when content doesn't change size w/ each item.
		recyclerView.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new FlashcardUnitAdapter(context);
		recyclerView.setAdapter(adapter);

		// Must run after the adapter is created, because updateSavedState calls adapter.setState.
		updateSavedState();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logMethod();

		// adapter is still null if onCreateView never ran.
		if (adapter != null) {
			adapter.destroyAdViews();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		Logger.logMethod();

		// Any view other than the toolbar is passed to BaseFragment's handler.
		switch (v.getId()) {
		default:
			super.onClick(v);
			break;

		case R.id.bottom_toolbar:
			updateSavedState();
			break;

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.logMethod();

		if (adapter != null) {
			// On a configuration change only position 0 is rebound, not the whole list.
			adapter.notifyItemChanged(0);
		}
	}
}
