package ru.sollenix.vocaberry.utils.rateUtil;

/**
 * Where the rate dialog sends the user: to the store for a high rating, else to a thank-you screen.
 */
public interface IRateAppDialog {
    void goToGoogleApp();

    void openThankYouScreen();
}
