/*
 * Calls the container view makes on its presenter when its view is created and destroyed.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.container;

public interface BottomSheetContainerPresenterInterface {
  void viewCreated();
  void onDestroy();
}
