/*
 * Shows a list of Blogger entries in a RecyclerView, one item_lesson_blogger row each. The adapter
 * keeps its own copy of the list and captures the Context when it creates a row. When binding, it
 * hands each BloggerVH its Blogger, that Context and the shared click callback.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.IBloggerClickItem;
import ru.sollenix.vocaberry.view.mainnew.viewHolders.BloggerVH;

public class BloggerAdapter extends RecyclerView.Adapter<BloggerVH> {

    private List<Blogger> listBLogger;
    private Context context;
    private IBloggerClickItem iBloggerClickItem;

    public BloggerAdapter(List<Blogger> listBLogger,IBloggerClickItem iBloggerClickItem){
        // Copied so later changes to the caller's list do not change the rows this adapter
        // reports.
        this.listBLogger = new ArrayList<>(listBLogger);
        this.iBloggerClickItem = iBloggerClickItem;
    }

    @Override
    public int getItemCount() {
        return listBLogger.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BloggerVH holder, int position) {
        holder.bind(listBLogger.get(position),context,iBloggerClickItem);
    }

    @NonNull
    @Override
    public BloggerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is only set here; RecyclerView always creates a holder before binding it, so
        // bind never sees it unset.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_lesson_blogger,parent,false);
        return new BloggerVH(view);
    }
}
