package torroria.postermaker.Utility;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import torroria.postermaker.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;

public class AdsHelper {

    Context context;
    AdView adView;
    InterstitialAd admobInterstitialAd;

    /**
     * A banner value of 0 loads the banner in R.id.adView, and any other value loads an
     * interstitial. The context must be an Activity holding that view.
     */
    public AdsHelper(Context context, int banner) {

        this.context = context;

        if (banner == 0) loadBanner();
        else loadInterstitial();
    }

    /**
     * Shows the ad now if the load begun in the constructor has finished, and otherwise when it
     * finishes. It starts no request.
     */
    public void loadAndShowInterstitial() {
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                admobInterstitialAd.show();
            }
        });
        if (admobInterstitialAd.isLoaded()) admobInterstitialAd.show();
    }

    /**
     * Shows the interstitial only when loading has already completed, and otherwise does nothing.
     */
    public void showLoadedInterstitial() {
        if (admobInterstitialAd.isLoaded())
            admobInterstitialAd.show();
    }

    /**
     * Overwrites adView, so later listener calls target the extra banner.
     */
    public void loadExtraBanner() {
        adView = ((Activity) context).findViewById(R.id.adView_extra);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        showLoadedBanner();

    }

    private void loadBanner() {
        adView = ((Activity) context).findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        showLoadedBanner();

    }

    private void loadInterstitial() {
        admobInterstitialAd = new InterstitialAd(context);
        admobInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitialAd.loadAd(adRequest);
    }


    private void showLoadedBanner() {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    private void loadStartAppBanner() {

        // The context must be an Activity whose main_wrapper is a RelativeLayout.
        RelativeLayout parentLayout = ((Activity) context).findViewById(R.id.main_wrapper);

        Banner banner = new Banner(context);

        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parentLayout.addView(banner, lay);

    }


}
