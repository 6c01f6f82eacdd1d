/*
 * Holds one mutable Activity reference shared by its users. setActivityReference overwrites it
 * unconditionally, and cleanActivityReference clears it so that ActivityBase registers the next
 * activity.
 */
package ru.sollenix.vocaberry.view.mainnew.billing;

import android.app.Activity;

public class ActivityReferenceHolder {

    private Activity activityReference;

    public void cleanActivityReference(){
        if(activityReference!=null) {
            activityReference = null;
        }
    }

    public void setActivityReference(Activity activityReference) {
        this.activityReference = activityReference;
    }

    public Activity getActivityReference() {
        return activityReference;
    }
}
