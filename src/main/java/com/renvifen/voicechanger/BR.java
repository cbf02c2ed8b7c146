package com.renvifen.voicechanger;

/** Ids of the variables bound in this app's layouts, as DataBinderMapperImpl names them. */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;

  public static final int voiceChangeVm = 2;
}
