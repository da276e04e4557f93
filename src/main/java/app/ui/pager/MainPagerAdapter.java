package app.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;

import com.qmuiteam.qmui.widget.e_2;
import com.nortalin.leon.xxs.ui.activity.BaseActivity;
import com.nortalin.leon.xxs.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Adapter over a fixed list of fragments. titles needs at least as many entries as fragments, or
 * the title lookup throws ArrayIndexOutOfBoundsException.
 */
public class MainPagerAdapter extends e_2 {

    private BaseActivity activity;

    private List<BaseFragment> fragments;
    private String[] titles;

    private n fragmentManager;
    private Fragment currentFragment = null;

    public MainPagerAdapter(BaseActivity activity, List<BaseFragment> fragments, String[] titles) {
        this.activity = activity;
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * For example, container id 7 and page 2 give "MainViewPagerFragment:7:2".
     */
    private String makeFragmentTag(int viewId, long id) {
        return "MainViewPagerFragment" + ':' + viewId + ':' + id;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles[position];
    }

    @Override
    public void a(ViewGroup container) {

        // fragmentManager is shared by every add and remove until this point. It is reset to null
        // here so the next round obtains a fresh instance.
        if (fragmentManager != null) {
            fragmentManager.b();
            fragmentManager = null;
        }

    }

    @Override
    protected void a(ViewGroup container, Object item, int position) {

        final String tag = makeFragmentTag(container.getId(), position);

        // Created lazily. This method and c() reuse the same instance until a(ViewGroup) clears
        // it.
        if (fragmentManager == null) {
            fragmentManager = activity.u().a();
        }

        Fragment fragment = (Fragment) item;

        fragmentManager.a(container.getId(), fragment, tag);

        // pages that are not the current one start out hidden from the menu and user
        if (fragment != currentFragment) {
            fragment.h(false);
            fragment.i(false);
        }

    }

    @Override
    public boolean a(View view, Object object) {
        return view == ((Fragment) object).T();
    }

    @Override
    protected Object b(ViewGroup container, int position) {
        return fragments.get(position);
    }

    @Override
    public void b(ViewGroup container) {

        // Fragments are added by container id, so a container without an id is rejected up front.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException(
                    "ViewPager with adapter " + this + " requires a view id");
        }

    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // State changes only when the current page changes. The old page gets false and the new
        // one gets true, and null is accepted on either side.
        if (fragment != currentFragment) {

            if (currentFragment != null) {
                currentFragment.h(false);
                currentFragment.i(false);
            }

            if (fragment != null) {
                fragment.h(true);
                fragment.i(true);
            }

            currentFragment = fragment;
        }

    }

    @Override
    protected void c(ViewGroup container, int position, Object object) {

        if (fragmentManager == null) {
            fragmentManager = activity.u().a();
        }

        fragmentManager.a((Fragment) object);

    }

}
