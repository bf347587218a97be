package com.google.android.gms.ads;

/**
 * Plain stand-in for the ad service's ad request; it carries nothing.
 */
public class AdRequest {

  /**
   * Plain stand-in for the ad service's ad request builder.
   */
  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
