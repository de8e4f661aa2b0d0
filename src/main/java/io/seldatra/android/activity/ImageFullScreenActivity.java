/*
 * Shows one image full screen with pinch-zoom, taken from the data URI of the launching intent,
 * and hides the status and navigation bars. A close button finishes the activity. If the intent
 * carries no URI, the viewer is simply left empty.
 */
package io.seldatra.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.content.Logger;

import io.seldatra.chemistry.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class ImageFullScreenActivity extends AppCompatActivity implements View.OnClickListener {
	private View decorView;
	private ImageView closeButton;

	private void hideSystemUi() {
		Logger.logMethod();
		// Immersive sticky mode keeps the bars hidden; a swipe reveals them only briefly, so the
		// image keeps the whole screen.
		decorView.setSystemUiVisibility(0
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				);
	}

    @Override
	public void onClick(View v) {
		Logger.logMethod();

		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logMethod();

		setContentView(R.layout.activity_image_full_screen);

		decorView = getWindow().getDecorView();

		closeButton = findViewById(R.id.close);
		closeButton.setOnClickListener(this);

		Intent intent = getIntent();
		String dataType = intent.getType();
		Uri dataUri = intent.getData();
		Logger.logFormat("dataUri: %s, type: %s", dataUri, dataType);

		// Without a URI, nothing is loaded into the viewer and the screen shows only the close
		// button.
		if (dataUri != null) {
			final PhotoDraweeView photoDraweeView = findViewById(R.id.simple_drawee_view);
			photoDraweeView.setPhotoUri(dataUri);
		}
		// System bars are hidden after the content is set, because decorView is assigned in
		// onCreate before this call.
		hideSystemUi();
	}
}
