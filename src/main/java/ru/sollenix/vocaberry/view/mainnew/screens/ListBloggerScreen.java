/*
 * Navigation screen whose intent opens ListBloggerActivity with no extras, using the given context
 * as the intent's source.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.ListBloggerActivity;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class ListBloggerScreen extends SupportAppScreen {

    @Override
    public Intent getActivityIntent(Context context) {
        return new Intent(context, ListBloggerActivity.class);
    }
}
