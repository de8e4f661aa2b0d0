package io.seldatra.android.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.Navigator;
import app.content.StepListener;
import app.database.model.FlashcardSave;
import app.model.Flashcard;
import app.model.Model;
import app.study.ui.LearningPagerAdapter;

import io.seldatra.chemistry.R;

import java.util.ArrayList;

/**
 * Pages through glossary terms, flashcards or questions; the pages move on through StepListener.
 */
public class ViewPagerActivity extends BaseActivity implements StepListener {
	private ViewPager viewPager;
	private LearningPagerAdapter pagerAdapter;
	private Navigator.Destination destination;

	@Override
	public int getLayoutId() {
		return R.layout.activity_view_pager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logMethod();

		// The extras come as one bundle under ARG_INTENT_EXTRA. A missing ARG_INDEX reads as 0,
		// the first page.
		Bundle args = getIntent().getBundleExtra(Navigator.ARG_INTENT_EXTRA);
		destination = (Navigator.Destination) args.getSerializable(Navigator.ARG_DESTINATION);
		ArrayList<Model> assets = args.getParcelableArrayList(Navigator.ARG_ASSETS);
		Model asset = args.getParcelable(Navigator.ARG_ASSET_1);
		String title = args.getString(Navigator.ARG_TITLE);
		if (title != null) {
			setTitle(title);
		}

		pagerAdapter = new LearningPagerAdapter(this, getSupportFragmentManager(), destination, assets,
				asset, args.getString(Navigator.ARG_QUERY));
		viewPager = findViewById(R.id.view_pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(args.getInt(Navigator.ARG_INDEX));
		// Each page change prepares the menu again, so the save icon follows the card now shown.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidateOptionsMenu();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pagerAdapter.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only the flashcard pages get the save and shuffle menu.
		if (destination == Navigator.Destination.ACTIVITY_VIEWPAGER_FLASHCARDS_ASSETS) {
			getMenuInflater().inflate(R.menu.menu_flashcard_pager, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem save = menu.findItem(R.id.action_save);
		// findItem gives null when no menu was inflated for this destination. The count check
		// keeps itemAt away from an empty pager.
		if (save != null && pagerAdapter.getCount() > 0) {
			Flashcard flashcard = pagerAdapter.itemAt(viewPager.getCurrentItem());
			save.setIcon(flashcard.state_saved ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_border_white);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_save:
			Flashcard flashcard = pagerAdapter.itemAt(viewPager.getCurrentItem());
			FlashcardSave flashcardSave = new FlashcardSave();
			flashcardSave.flashcardId = flashcard.id;
			// Stores the opposite of the shown state, so each tap toggles the save.
			flashcardSave.saved = !flashcard.state_saved;
			DatabaseQueries.saveState(this, flashcardSave);
			// Prepares the menu again so the icon is read afresh.
			invalidateOptionsMenu();
			return true;

		case R.id.action_shuffle:
			pagerAdapter.reload();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void next() {
		// On the last page ViewPager clamps the index, so next() stays there.
		viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
	}

	/**
	 * The pages have no media to play, so muting and looping change nothing here.
	 */
	@Override
	public void setMuted(boolean enabled) {
	}

	@Override
	public void setLooping(boolean enabled) {
	}
}
