package com.google.android.gms.ads;

/**
 * Plain stand-in for the ad service's ad request builder; a() builds the request.
 */
public class f_2 {
  public d_2 a() {
    return new d_2();
  }
}
