/*
 * Shows a vertical list of song entries and handles picks from a popup menu. onCreateView inflates
 * the layout through data binding and keeps the binding in a field. onViewCreated then uses that
 * binding to attach a SongsAdapter, which is fed by the fixed list that getSongsList builds. The
 * menu callback is separate from the list: it shows a short toast for each of four known item ids.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.FragmentMyRecordsBinding;
import ru.sollenix.vocaberry.view.mainnew.adapters.SongsAdapter;
import ru.sollenix.vocaberry.view.mainnew.models.SongModel;

public class MyRecordsFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {
    /**
     * Set in onCreateView and read in onViewCreated, so it is non-null only after the view has
     * been inflated.
     */
    private FragmentMyRecordsBinding binding;
    private SongsAdapter songsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; attaching it here too would give the view a second parent.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_records,container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, a new list and a new adapter are built, so a recreated
        // view never reuses the previous adapter.
        songsAdapter = new SongsAdapter(getSongsList());
        // A vertical, non-reversed layout puts the first list element at the top.
        binding.rvSongs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvSongs.setAdapter(songsAdapter);
    }

    /**
     * Returns a new mutable list of ten entries, all built from the same two strings.
     */
    private List<SongModel> getSongsList() {
        List<SongModel> list = new ArrayList<>();
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        list.add(new SongModel("Zombie worls — Песня", "18 марта 2019  •  3:22"));
        return list;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The item4 case has no break, but it is the last case, so nothing falls through.
        switch (menuItem.getItemId()) {
            case R.id.item1:
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
                break;
            case R.id.item2:
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
                break;
            case R.id.item3:
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
                break;
            case R.id.item4:
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show();
        }
        // Returning false reports the click as not consumed, even after a toast has been shown.
        return false;
    }
}
