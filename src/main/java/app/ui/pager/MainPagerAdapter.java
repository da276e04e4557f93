/*
 * Serves a fixed list of fragments as ViewPager pages. A fragment is added to the activity's
 * fragment manager when its page is populated and detached when its page is destroyed. populate()
 * and destroy() batch their changes into one shared transaction, which finishUpdate() commits
 * synchronously. setPrimaryItem() tracks the current page so that only it has menu visibility and
 * the user-visible hint.
 */
package app.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.nortalin.leon.xxs.ui.activity.BaseActivity;
import com.nortalin.leon.xxs.ui.fragment.BaseFragment;

import java.util.List;

public class MainPagerAdapter extends QMUIPagerAdapter {

    private BaseActivity activity;

    private List<BaseFragment> fragments;
    private String[] titles;

    private FragmentTransaction currentTransaction;
    private Fragment currentFragment = null;

    public MainPagerAdapter(BaseActivity activity, List<BaseFragment> fragments, String[] titles) {
        this.activity = activity;
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Example: container id 2131 and position 3 give "MainViewPagerFragment:2131:3". Each tag is
     * unique per page within one container.
     */
    private String makeFragmentTag(int viewId, long id) {
        return "MainViewPagerFragment" + ':' + viewId + ':' + id;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed by page position, so titles needs at least as many entries as fragments.
        return titles[position];
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        // currentTransaction is shared by every add and remove until this point. It is reset to null
        // here so the next round obtains a fresh instance.
        if (currentTransaction != null) {
            // The transaction is applied at once and does not throw if the activity state was
            // already saved.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }

    }

    @Override
    protected void populate(ViewGroup container, Object item, int position) {

        final String tag = makeFragmentTag(container.getId(), position);

        // Created lazily. This method and destroy() reuse the same instance until finishUpdate() clears
        // it.
        if (currentTransaction == null) {
            currentTransaction = activity.getSupportFragmentManager().beginTransaction();
        }

        Fragment fragment = (Fragment) item;

        // The container id is the add target, which is why startUpdate() rejects a container
        // without an id.
        currentTransaction.add(container.getId(), fragment, tag);

        // pages that are not the current one start out hidden from the menu and user
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view matches only after its fragment has created its view; before that
        // getView() gives null.
        return view == ((Fragment) object).getView();
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        // Returns the existing instance from the list; no fragment is created here.
        return fragments.get(position);
    }

    @Override
    public void startUpdate(ViewGroup container) {

        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException(
                    "ViewPager with adapter " + this + " requires a view id");
        }

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only when the primary page changes: the old page loses visibility and the new page
        // gains it.
        if (fragment != currentFragment) {

            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            currentFragment = fragment;
        }

    }

    @Override
    protected void destroy(ViewGroup container, int position, Object object) {

        if (currentTransaction == null) {
            currentTransaction = activity.getSupportFragmentManager().beginTransaction();
        }

        // The fragment is detached rather than removed, so it stays registered with the fragment
        // manager while its view is torn down.
        currentTransaction.detach((Fragment) object);

    }

}
