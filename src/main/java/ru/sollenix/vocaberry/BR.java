/*
 * Fixed int ids, one per bindable name, from _all at 0 through voiceHitItem at 8, so code refers
 * to each name by a constant.
 */
package ru.sollenix.vocaberry;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int songModel = 2;

  public static final int lesson = 3;

  public static final int exercise = 4;

  public static final int course = 5;

  public static final int viewModel = 6;

  public static final int section = 7;

  public static final int voiceHitItem = 8;
}
