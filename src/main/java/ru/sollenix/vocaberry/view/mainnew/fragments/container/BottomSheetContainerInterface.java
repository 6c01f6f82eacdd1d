/*
 * View callback that the presenter uses to show or hide the pro button.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.container;

public interface BottomSheetContainerInterface {
  void showProButton(boolean isHasPurchase);
}
