/*
 * Gives the blogger list screen a BloggerRepository that lives as long as this ViewModel, so its
 * LiveData and language filter survive configuration changes. Fetching and observing are passed
 * straight to the repository.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.view.mainnew.adapters.BloggerAdapter;

public class BloggerViewModel extends ViewModel {

    private BloggerRepository bloggerRepository;

    public BloggerViewModel(){
        bloggerRepository = new BloggerRepository();
    }

    /**
     * Only builds the adapter; the caller attaches it to the list.
     */
    public BloggerAdapter createAdapter(List<Blogger> listBlogger, IBloggerClickItem listener){
        return new BloggerAdapter(listBlogger, listener);
    }

    public void getListBlogger(){
        bloggerRepository.getListBlogger();
    }

    public LiveData<List<Blogger>> getLiveBloggerLessons(){
        return bloggerRepository.getLiveListBloggerLesson();
    }
}
