/*
 * Lists glossary terms from a content provider and filters them as the user types in the search
 * view. A single cursor loader with id 0 is started in onCreate and restarted on every query
 * change. onCreateLoader picks either the full table or the search URI, depending on searchQuery,
 * and each finished cursor is handed to the adapter together with the current query. Results are
 * sorted by name, ignoring case.
 */
package app.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Logger;
import app.model.Exercise;
import app.study.ui.GlossaryAdapter;
import io.seldatra.android.database.DatabaseContract;
import io.seldatra.chemistry.R;

public class GlossarySearchFragment extends BaseFragment implements SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks<Cursor> {

  private RecyclerView recyclerView;
  private GlossaryAdapter adapter;
  private RecyclerView.LayoutManager layoutManager;
  private SearchView searchView;
  /**
   * Null means no filter; empty input is normalised to null so the full list is shown.
   */
  private String searchQuery;
  private LoaderManager loaderManager;

  public static GlossarySearchFragment newInstance() {
    Logger.logMethod();
    GlossarySearchFragment frag = new GlossarySearchFragment();

    Bundle args = new Bundle();
    frag.setArguments(args);

    return frag;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Logger.logMethod();

    loaderManager = LoaderManager.getInstance(this);
    loaderManager.initLoader(0, null, this);
    // Takes the same path as typing while searchQuery is still null, which restarts the loader
    // against the full, unfiltered list.
    onQueryTextChange(searchQuery);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.logMethod();

    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_tab_glossary, container, false);

    searchView = rootView.findViewById(R.id.search_view);
    searchView.setOnQueryTextListener(this);

    recyclerView = rootView.findViewById(R.id.recycler_view);
    // A fixed size lets RecyclerView skip relaying out the list itself when the adapter's contents
    // change.
    recyclerView.setHasFixedSize(true);

    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
    recyclerView.addItemDecoration(dividerItemDecoration);

    adapter = new GlossaryAdapter(context);
    recyclerView.setAdapter(adapter);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();

    Logger.logMethod();
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // Drops the adapter's cursor so it stops reading one the loader is about to close.
    adapter.swapCursor(null, null);
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    Logger.logMethod();
    adapter.swapCursor(data, searchQuery);
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    Logger.logInfo(newText);
    // For example, typing and then clearing the box passes "", which becomes null and falls back
    // to CONTENT_URI.
    searchQuery = TextUtils.isEmpty(newText) ? null : newText;
    // Restarting the same id discards the previous load, so only the newest query's cursor reaches
    // onLoadFinished.
    loaderManager.restartLoader(0, null, this);
    return true;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    Logger.logFormat("filter: %s", searchQuery);

    // Determine the query uri
    Uri contentUri;
    // Any non-null query goes through the search URI; both branches share the same projection and
    // case-insensitive name ordering.
    if (searchQuery != null) {
      contentUri = DatabaseContract.GlossaryContract.getSearchUri(searchQuery);
    } else {
      contentUri = DatabaseContract.GlossaryContract.CONTENT_URI;
    }

    // Create a cursor loader and return
    return new CursorLoader(context,
        contentUri,
        Exercise.PROJECTION,
        null,
        null,
        "name COLLATE NOCASE");
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    Logger.logInfo(query);
    // Returning true marks the submit as handled, so SearchView performs no default action;
    // filtering has already happened as the text changed.
    return true;
  }
}
