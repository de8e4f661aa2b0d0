package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Logger;
import app.fragments.BaseFragment;
import app.study.ui.AssessmentBuilderAdapter;

import io.seldatra.chemistry.R;

/**
 * The assessment builder: a RecyclerView list backed by AssessmentBuilderAdapter.
 */
public class AssessmentListFragment extends BaseFragment {

    /**
     * An empty bundle, so getArguments() returns a bundle rather than null.
     */
    public static AssessmentListFragment newInstance() {
        AssessmentListFragment fragment = new AssessmentListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logMethod();
        rootView = inflater.inflate(R.layout.fragment_recycle_view, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Neither the adapter nor the layout manager is kept in a field, so no later lifecycle
        // method can reach them.
        recyclerView.setAdapter(new AssessmentBuilderAdapter(context));
        return rootView;
    }
}
