/*
 * Pager adapter that keeps one fragment per page and drops a fragment from the FragmentManager
 * once ViewPager destroys its page. ViewPager calls startUpdate, then instantiateItem and
 * destroyItem, then setPrimaryItem and finishUpdate. The adds and removes collect in one shared
 * pending transaction, and finishUpdate commits it. Each page is found again by a tag built from
 * the container id and getItemId, so a fragment still in the manager is reused instead of being
 * built again. Only the primary page has its menu and user-visible hint turned on.
 */
package android.support.v4.app;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 不缓存页面的 Fragment 适配器：与 FragmentPagerAdapter 一样按 makeFragmentName 给每页加 tag，
 * 但离开预加载范围的页面被移除（remove）而不是分离（detach），不留在 FragmentManager 中。
 */
public abstract class FragmentNoCachePagerAdapter extends PagerAdapter {

    /**
     * Set in the constructor; every transaction is begun on this manager.
     */
    private final FragmentManager mFragmentManager;
    /**
     * Pending transaction shared by instantiateItem and destroyItem within one update pass; null
     * between passes, because finishUpdate commits it and clears it.
     */
    private FragmentTransaction mCurTransaction = null;
    /**
     * Page whose menu and user-visible hint are on; null before the first setPrimaryItem and after
     * that page is destroyed.
     */
    private Fragment mCurrentPrimaryItem = null;

    public FragmentNoCachePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 第 position 页的新 Fragment
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id goes into every fragment tag and is the add target, so a container
        // without an id cannot hold pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Opened lazily so all pages added in one pass share a single commit.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Example: container id 42 and position 3 with the default getItemId give the tag
        // android:switcher:42:3.
        String name = makeFragmentName(container.getId(), getItemId(position));
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        // A fragment whose tag is still in the manager is reused; getItem is asked only when none
        // is found.
        if (fragment == null) {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // New and reused pages start hidden; setPrimaryItem turns the current one back on.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Remove rather than detach, so once committed the fragment and its state leave the
        // manager.
        mCurTransaction.remove((Fragment) object);
        // Clear the reference so setPrimaryItem never later toggles a removed fragment.
        if (object == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            // Switch the old primary off before turning the new one on, so at most one page shows
            // its menu.
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the pending adds and removes synchronously; the AllowingStateLoss form does not
            // throw after the host state has been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view belongs to a fragment only if it is that fragment's root view; before the
        // view is created getView is null and nothing matches.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Returns no state, and restoreState ignores its input, so the adapter keeps nothing
        // across recreation beyond what the FragmentManager itself keeps.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * 页面的标识，默认为位置
     */
    public long getItemId(int position) {
        // Override this when items can move, so that a page's tag follows its item and not its
        // position.
        return position;
    }

    /**
     * 页面 Fragment 的 tag
     */
    public static String makeFragmentName(int viewId, long id) {
        // Public and static so callers can find a page's fragment with findFragmentByTag.
        return "android:switcher:" + viewId + ":" + id;
    }
}
