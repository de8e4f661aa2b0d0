/*
 * Shows the study unit list in a vertical RecyclerView backed by UnitListAdapter, using the same
 * layout as the flashcards screen but without a toolbar or filter. The adapter is created in
 * onCreateView. The other lifecycle hooks use it only if it exists: they refresh it on resume,
 * rebind its first item after a configuration change and release its ad views on destroy.
 */
package app.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Logger;
import app.study.ui.UnitListAdapter;

import io.seldatra.chemistry.R;

public class StudyFragment extends BaseFragment {
	@NonNull
	public static StudyFragment newInstance() {
		StudyFragment f = new StudyFragment();
		final Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	private UnitListAdapter adapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logMethod();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Logger.logMethod();
		rootView = inflater.inflate(R.layout.fragment_recycle_view, container, false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		// Improve performance when content doesn't change size w/ each item.
		recyclerView.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		// Every later hook checks this field for null, because the fragment can be destroyed or
		// resumed without a view ever having been created.
		adapter = new UnitListAdapter(context);
		recyclerView.setAdapter(adapter);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logMethod();

		if (adapter != null) {
			adapter.destroyAdViews();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adapter != null) {
			// Refreshes every row on each resume, so content changed on another screen shows up
			// when the user returns.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.logMethod();

		if (adapter != null) {
			// Only the first row is rebound when the configuration changes.
			adapter.notifyItemChanged(0);
		}
	}
}
