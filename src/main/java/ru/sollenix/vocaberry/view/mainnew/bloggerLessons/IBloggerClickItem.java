/*
 * Callback a blogger list item uses to report which Blogger was tapped.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import ru.sollenix.vocaberry.domain.firebase.Blogger;

public interface IBloggerClickItem {

    void onClickItem(Blogger blogger);
}
