/*
 * Hosts the main screen's bottom navigation. It holds a non-swipeable pager with courses, user,
 * voting and settings pages, a shared app bar whose title and colour follow the selected tab, a
 * pro button, and a badge on the third nav item. onViewCreated creates the presenter and wires
 * everything, and the presenter's purchase check calls back into showProButton; onResume repeats
 * that check. User live data drives the badge, and openAdditionalDeepLink jumps to the courses
 * page and forwards a code to it.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.FragmentBottomSheetContainerBinding;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.mainnew.adapters.ViewPagerAdapter;
import ru.sollenix.vocaberry.view.mainnew.fragments.courses.CoursesFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.settings.SettingsFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.user.UserFragment;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.models.User;
import ru.sollenix.vocaberry.view.voting.utils.VotingHelper;
import ru.sollenix.vocaberry.view.voting.viewModels.UserRepository;

public class BottomSheetContainer extends Fragment implements BottomSheetContainerInterface {

    private FragmentBottomSheetContainerBinding binding;
    private BottomSheetContainerPresenter presenter;

    private CoursesFragment coursesFragment;


    private ConstraintLayout appBar;
    /**
     * Inflated on the first setBadge call and then reused; later calls only toggle its visibility.
     */
    View badge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_container, container, false);
        appBar = binding.getRoot().findViewById(R.id.app_bar);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only after the binding exists, because its purchase callback
        // updates views inside the binding.
        presenter = new BottomSheetContainerPresenter(this);

        setupNavigationView();
        initViewPager();
        setupListeners();
        // Runs after the pager and the nav listener are set up, so selecting the user tab makes
        // the listener move the pager to page 1 and set the app bar.
        setupDefaultFragment();
        presenter.viewCreated();

        // Hides the badge until user data arrives.
        setBadge(null);

        // With the fragment as lifecycle owner, updates stop once it is destroyed. A null real
        // user hides the badge, while null fake-user values are ignored.
        UserRepository.getInstance().liveUser().observe(this, user -> setBadge(user));

        UserRepository.getInstance().liveFakeUser().observe(this, user -> {
            if (user != null) {
                setBadge(user);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the purchase on every resume, so the pro button reflects a purchase made while
        // the subscription screen was open.
        initBtnPro();
    }

    private void initBtnPro() {
        presenter.checkPurchase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> showProButton(result));
    }


    private void setBadge(User user){
        // The nav view's first child is its menu view. That menu view's child at index 2 is the
        // third item, which carries the badge.
        BottomNavigationMenuView bottomNavigationView = (BottomNavigationMenuView) binding.bottomNavigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationView.getChildAt(2);

        if (badge == null) {
            badge = LayoutInflater.from(getActivity()).inflate(R.layout.notification_badge, itemView, true);
        }
        FrameLayout layoutBadge = badge.findViewById(R.id.badge);
        itemView.removeView(badge);

        // The badge shows only for a positive vote count: 3 votes shows it, while 0 votes or a
        // missing user hides it.
        if (user == null || user.getVotes() <= 0){
            layoutBadge.setVisibility(View.GONE);
        } else {
            layoutBadge.setVisibility(View.VISIBLE);
        }
    }


    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Kept in a field so that deep links can pass a code to it.
        coursesFragment = new CoursesFragment();
        adapter.addFragment(coursesFragment);
        adapter.addFragment(new UserFragment());
        adapter.addFragment(new VotingFragment());
        adapter.addFragment(new SettingsFragment());

        // The page order (0 courses, 1 user, 2 voting, 3 settings) must match the indices used by
        // the nav listener. Setting the offscreen limit to the page count keeps all four pages
        // alive.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.viewPager.setAdapter(adapter);
        // Swiping is turned off, so only the nav bar changes pages.
        binding.viewPager.setPagingEnabled(false);
    }

    private void setupListeners() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_courses:
                    appBar.setVisibility(View.VISIBLE);
                    binding.viewPager.setCurrentItem(0);
                    binding.appBar.appBarTitle.setText(R.string.study);
                    binding.appBar.appbarBackground.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    break;
                case R.id.menu_settings:
                    appBar.setVisibility(View.VISIBLE);
                    binding.viewPager.setCurrentItem(3);
                    binding.appBar.appBarTitle.setText(R.string.settings);
                    binding.appBar.appbarBackground.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    break;
                case R.id.menu_user:
                    appBar.setVisibility(View.VISIBLE);
                    binding.viewPager.setCurrentItem(1);
                    binding.appBar.appBarTitle.setText(R.string.user);
                    binding.appBar.appbarBackground.setBackgroundColor(getResources().getColor(R.color.colorLightBlack));
                    break;
                case R.id.menu_voting:
                    // The voting page hides the shared app bar, and the other tabs make it visible
                    // again when picked.
                    binding.viewPager.setCurrentItem(2);
                    appBar.setVisibility(View.GONE);
                    break;
            }
            // Returning true marks the tapped item as selected.
            return true;
        });

        binding.appBar.ivPro.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SubscriptionActivity.class));
        });
    }

    private void setupNavigationView() {
        // A null tint list keeps the icons' own colours.
        binding.bottomNavigationView.setItemIconTintList(null);
    }

    private void setupDefaultFragment() {
        binding.bottomNavigationView.setSelectedItemId(R.id.menu_user);
    }

    public void openAdditionalDeepLink(String code) {
        // Needs the view to be created first, because binding and coursesFragment are set in
        // onCreateView and onViewCreated.
        binding.bottomNavigationView.setSelectedItemId(R.id.menu_courses);
        coursesFragment.setCode(code);
    }

    @Override
    public void showProButton(boolean isHasPurchase) {
        if (isHasPurchase) {
            // INVISIBLE rather than GONE keeps the button's space in the app bar layout.
            binding.appBar.ivPro.setVisibility(View.INVISIBLE);
        } else {
            binding.appBar.ivPro.setVisibility(View.VISIBLE);
            // Without a purchase, VotingHelper also gets a callback that opens the subscription
            // screen.
            VotingHelper.getInstance().setiOpenSubscription(context -> {
                startActivity(new Intent(getContext(), SubscriptionActivity.class));
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
