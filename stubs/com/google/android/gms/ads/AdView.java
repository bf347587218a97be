package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the ad service's banner view: an empty view that fetches and shows no ad.
 */
public class AdView extends View {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** With no ad loaded the banner takes no height. */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
  }

  /** Loads an ad: the stand-in fetches nothing. */
  public void loadAd(AdRequest request) {}

  public void resume() {}

  public void pause() {}

  /**
   * Empty here, unlike the Google Mobile Ads AdView, which releases its ad on destroy.
   */
  public void destroy() {}
}
