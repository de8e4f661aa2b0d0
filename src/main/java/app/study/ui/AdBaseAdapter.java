package app.study.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.content.AdUtils;
import app.content.Logger;
import app.content.PremiumManager;

import io.seldatra.chemistry.R;

import com.google.android.gms.ads.AdView;

/**
 * Base for lists whose position 0 is a single shared ad row. Subclasses offset their item
 * positions by one.
 */
public abstract class AdBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        boolean adLoaded = false;
        FrameLayout adContainer;

        AdViewHolder(Context context, View view) {
            super(view);
            adContainer = view.findViewById(R.id.adview_container);
        }
    }
    
    private AdViewHolder adHolder;

    AdBaseAdapter(Context context) {
        Logger.logMethod();

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Logger.logMethod();

        // The ad holder is reused while its view is detached, so the banner is not inflated again
        // on rebinding; a new one is made only while the last one is still shown.
        if (adHolder == null || adHolder.itemView.getParent() != null) {
            View containerView = LayoutInflater.from(context).inflate(R.layout.adview_container, parent, false);
            adHolder = new AdViewHolder(context, containerView);
        }
        return adHolder;
    }

    public void destroyAdViews() {
        Logger.logMethod();

        if (adHolder != null && adHolder.adContainer != null) {
            final int size = adHolder.adContainer.getChildCount();

            Logger.logFormat("size: %d", size);

            // The flag is reset only when children existed, so the next bind loads the banner
            // again.
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    View child = adHolder.adContainer.getChildAt(i);
                    if (child instanceof AdView) {
                        Logger.logInfo("destroying AdView");
                        ((AdView) child).destroy();
                    }
                }
                adHolder.adLoaded = false;
            }
        }
    }

    // row 0 holds the ad (type 1), every other row is an item (type 2)
    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 1 : 2;
    }

    // Bind the ads to ads row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        Logger.logInfo("mAddView");

        // no ads for premium users
        if (PremiumManager.getInstance().isPremium(context)) {
            return;
        }

        adHolder = (AdBaseAdapter.AdViewHolder) h;
        // The flag stops every rebind from loading another banner into the same container.
        if (!adHolder.adLoaded) {
            adHolder.adLoaded = true;
            AdUtils.loadBannerAd(context, com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance(), adHolder.adContainer);
        }
    }
}
