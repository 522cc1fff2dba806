package noval.reader.lfive.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import noval.reader.lfive.base.BaseActivity;

/**
 * Stand-in for the ad service, which is not rebuilt: it shows no ad. The banners stay empty and the
 * video ad closes at once, calling adCloseCallBack().
 */
public abstract class AdActivity extends BaseActivity {

    protected void showSecondPageAd_TwoBanner(FrameLayout bannerView, ViewGroup bannerView2) {
    }

    protected void showVideoAd() {
        adCloseCallBack();
    }

    protected void adCloseCallBack() {
    }
}
