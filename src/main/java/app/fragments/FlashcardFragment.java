/*
 * Shows one flashcard as a card that flips between a front web view holding its name and a back
 * web view holding its content. onCreate swaps the argument model for the copy stored in the
 * database under the same id. It treats the hosting context as a StepListener, which it mutes and
 * sets looping when the options menu is created. A tap on the card or on either web view runs
 * flipCard. flipCard rotates the card holder edge-on, swaps which face is visible and rotates it
 * back; only then does it toggle isFront and re-enable clicks.
 */
package app.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

import app.content.DatabaseQueries;
import app.content.Logger;
import app.content.StepListener;
import app.model.Flashcard;
import io.seldatra.android.ui.CustomWebView;
import io.seldatra.chemistry.R;

public class FlashcardFragment extends BaseFragment {

    private CustomWebView frontWeb;
    private CustomWebView backWeb;
    private CardView cardView;
    private View cardHolder;
    private View frontView;
    private View backView;
    private Flashcard flashcard;

    private StepListener host;

    /**
     * True while the front face is showing. It is reset to true on each onCreateView and toggled
     * only when a full flip finishes.
     */
    private boolean isFront;

    /**
     * Packs the card and its position into the arguments bundle so they survive fragment
     * recreation.
     */
    public static FlashcardFragment newInstance(Flashcard flashcard, int index) {
        Logger.logFormat("index: %d, flashcard: %s", index, flashcard);
        FlashcardFragment frag = new FlashcardFragment();

        Bundle args = new Bundle();
        args.putParcelable("args_asset_1", flashcard);
        args.putInt("args_index", index);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logMethod();

        // Get the model from the fragment arguments
        flashcard = (Flashcard) asset1;

        // Get the saved model from the database
        flashcard = DatabaseQueries.getFlashcard(context, flashcard.id);
        // Only the id of the argument card is used; every field shown comes from the database copy
        // loaded just above.
        Logger.logFormat("flashcard: %b", flashcard.state_saved);

        // The hosting activity must implement StepListener, or this cast throws
        // ClassCastException.
        host = (StepListener) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        Logger.logMethod();

        // Mute the activity
        host.setMuted(true);

        // Together with the mute call above, this runs on every options-menu creation, so the host
        // is re-muted and set looping whenever this page's menu is rebuilt.
        host.setLooping(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logMethod();

        // Inflate the fragment layout
        rootView = inflater.inflate(R.layout.fragment_flashcard, container, false);

        cardHolder = rootView.findViewById(R.id.card_holder);
        // Pushes the camera back by 3000 scaled by screen density, so the rotationY flip doesn't
        // distort heavily as the card turns edge-on; for example, at density 2.0 the distance is
        // 6000 px.
        cardHolder.setCameraDistance(3000 * context.getResources().getDisplayMetrics().density);

        cardView = rootView.findViewById(R.id.card_view);
        // The fragment itself receives the click and routes card_view to flipCard.
        cardView.setOnClickListener(this);

        frontView = rootView.findViewById(R.id.front_view);
        frontView.setVisibility(View.VISIBLE);
        backView = rootView.findViewById(R.id.back_view);
        // INVISIBLE rather than GONE keeps the back face laid out at full size, so swapping faces
        // mid-flip doesn't change the card's dimensions.
        backView.setVisibility(View.INVISIBLE);

        frontWeb = rootView.findViewById(R.id.web_name);
        // The base URL lets relative asset references inside the card HTML resolve against the
        // app's assets folder.
        frontWeb.loadDataWithBaseURL("file:///android_asset/", flashcard.name, null, null, null);
        // The web views handle touches themselves, so each face forwards its tap to the card view
        // to trigger the flip.
        frontWeb.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.logMethod();
                    cardView.performClick();
                }
            }
        );

        backWeb = rootView.findViewById(R.id.web_content);
        backWeb.loadDataWithBaseURL("file:///android_asset/", flashcard.content, null, null, null);
        backWeb.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.logMethod();
                    cardView.performClick();
                }
            }
        );

        // A freshly created view always starts on the front face, which matches the visibilities
        // set above.
        isFront = true;
        return rootView;
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();

        Logger.logMethod();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger.logMethod();
        // Web views hold native resources, so they are destroyed along with the view hierarchy.
        if (frontWeb != null) {
            frontWeb.destroy();
        }
        if (backWeb != null) {
            backWeb.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.logMethod();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.logMethod();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                flipCard();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void flipCard() {
        Logger.logMethod();

        // Disable the view clicks to prevent a double flip
        cardView.setClickable(false);

        // Create the animation
        cardHolder.setPivotX(cardHolder.getWidth() / 2);
        cardHolder.setPivotY(cardHolder.getHeight() / 2);
        // First half: rotates from flat to 90 degrees while accelerating, so the card ends exactly
        // edge-on, where neither face is visible.
        ObjectAnimator flipOut = ObjectAnimator.ofFloat(cardHolder, "rotationY", 0f, 90f);
        flipOut.setDuration(getResources().getInteger(R.integer.card_flip_time_half));
        flipOut.setInterpolator(new AccelerateInterpolator());
        flipOut.addListener(
            new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // isFront still holds the face that was showing before this flip, because it
                    // is toggled only when the whole set ends.
                    if (isFront) {
                        frontView.setVisibility(View.INVISIBLE);
                        backView.setVisibility(View.VISIBLE);
                    } else {
                        frontView.setVisibility(View.VISIBLE);
                        backView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        // The second half starts at -90 degrees, the mirror edge-on angle, so the newly visible
        // face turns in toward the viewer instead of appearing reversed. Because both halves use
        // card_flip_time_half, a full flip takes twice that value.
        ObjectAnimator flipIn = ObjectAnimator.ofFloat(cardHolder, "rotationY", -90f, 0f);
        flipIn.setDuration(getResources().getInteger(R.integer.card_flip_time_half));
        flipIn.setInterpolator(new DecelerateInterpolator());
        final AnimatorSet animSet = new AnimatorSet();
        // playSequentially starts flipIn only after flipOut ends, so the face swap in flipOut's
        // end listener happens between the two halves.
        animSet.playSequentially(flipOut, flipIn);

        // Animate the card
        animSet.addListener(
            new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    Logger.logMethod();
                    // The state toggles and the card becomes clickable again only after both
                    // halves finish.
                    isFront = !isFront;
                    cardView.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        animSet.start();
    }
}
