/*
 * Shows bloggers in a two-column grid and opens a blogger's lesson screen on tap. onCreate binds
 * the views and gets the activity-scoped BloggerViewModel, then initGUI sets up the grid and
 * observes the blogger LiveData. onResume starts a fetch, so each return to the screen reloads the
 * list and replaces the adapter when the result arrives.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.view.mainnew.adapters.BloggerAdapter;
import ru.sollenix.vocaberry.view.mainnew.helpers.GridSpacingItemDecoration;

public class ListBloggerActivity extends AppCompatActivity {

    private BloggerViewModel bloggerViewModel;

    @BindView(R.id.rcl_blogger_lessons)
    RecyclerView rclBloggerLessons;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_blogger);
        // Binding must come before initGUI, which uses the bound views.
        ButterKnife.bind(this);

        // ViewModelProviders keeps the same BloggerViewModel across rotation, so a list already
        // posted is delivered again to the new observer.
        bloggerViewModel = ViewModelProviders.of(this).get(BloggerViewModel.class);

        initGUI();

    }

    private void initGUI() {

        rclBloggerLessons.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL,false));

        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing_item);

        rclBloggerLessons.addItemDecoration(new GridSpacingItemDecoration(spacing));
        btnBack.setOnClickListener(view -> {
            onBackPressed();
        });

        // Observing with this activity ties delivery to its lifecycle. A non-empty list gets a new
        // adapter, an empty one shows the coming-soon snackbar, and only a null value shows the
        // progress bar. The LiveData has no value before the first fetch, so this observer does
        // not run until then.
        bloggerViewModel.getLiveBloggerLessons().observe(this, listBloggers -> {
            if (listBloggers != null && !listBloggers.isEmpty()){

                BloggerAdapter bloggerAdapter = bloggerViewModel.createAdapter(listBloggers, blogger -> {
                    Intent intent = createIntent(blogger);
                    startActivity(intent);
                });
                rclBloggerLessons.setAdapter(bloggerAdapter);
                hideProgressBar();
            } else if (listBloggers != null && listBloggers.isEmpty()){
                showMessageEmptyContent();
                hideProgressBar();
            } else {
                showProgressBar();
            }

        });

    }

    private void showMessageEmptyContent() {
        // A duration of -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(rclBloggerLessons, R.string.coming_soon, -1).show();
    }

    /**
     * Builds the intent through LessonBloggerScreen, which carries the blogger as a JSON extra.
     */
    private Intent createIntent(Blogger blogger) {
        LessonBloggerScreen screen = new LessonBloggerScreen(blogger);
        return screen.getActivityIntent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        bloggerViewModel.getListBlogger();

    }


    private void showProgressBar(){
        rclBloggerLessons.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
        rclBloggerLessons.setVisibility(View.VISIBLE);
    }
}
