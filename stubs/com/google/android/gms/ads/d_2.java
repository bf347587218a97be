package com.google.android.gms.ads;

/**
 * Plain stand-in for the ad service's ad request; it carries nothing.
 */
public class d_2 {}
