package ru.sollenix.vocaberry.view.eventbus;

/**
 * Event-bus message sent after a successful purchase, naming the pro feature it was bought for.
 */
public class SuccessSubscriptionEvent {

    private final ProFeatures proFeature;

    public SuccessSubscriptionEvent(ProFeatures proFeature) {
        this.proFeature = proFeature;
    }

    public ProFeatures getProFeature() {
        return proFeature;
    }
}
