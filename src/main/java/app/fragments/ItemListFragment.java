/*
 * Shows a vertical list of items supplied by AssessmentUnitAdapter. The adapter is created in
 * onCreateView and rebound on every resume so that returning to the screen shows current data.
 * onDestroy asks the adapter to destroy its ad views, and a configuration change rebinds only the
 * first item.
 */
package app.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Logger;
import app.study.ui.AssessmentUnitAdapter;

import io.seldatra.chemistry.R;

public class ItemListFragment extends BaseFragment {

    public static ItemListFragment newInstance() {
        ItemListFragment fragment = new ItemListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private RecyclerView.LayoutManager layoutManager;
    private AssessmentUnitAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logMethod();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logMethod();
        rootView = inflater.inflate(R.layout.fragment_recycle_view, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Content changes are declared not to change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AssessmentUnitAdapter(context);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logMethod();

        // The adapter is assigned only in onCreateView, so it may still be null here.
        if (adapter != null) {
            adapter.destroyAdViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check is needed, because onCreateView runs before onResume in the fragment
        // lifecycle.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Logger.logMethod();

        if (adapter != null) {
            // Only position 0 is rebound on a configuration change.
            adapter.notifyItemChanged(0);
        }
    }
}
