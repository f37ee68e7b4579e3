/*
 * Supplies the three welcome pages to a pager, creating the matching page fragment for each
 * position.
 */
package app.ui.welcome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.welcome.page.WelcomePageFirstFragment;
import app.ui.welcome.page.WelcomePageSecondFragment;
import app.ui.welcome.page.WelcomePageThirdFragment;
import androidx.fragment.app.FragmentPagerAdapter;

import n.r.c.i;

public final class WelcomePagerAdapter extends FragmentPagerAdapter {

    public final int pageCount;
    public final FragmentManager fragmentManager;

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm);
        if (fm == null) {
            i.a("fm");
            throw null;
        }
        fragmentManager = fm;
        // One page for each of the three page fragments.
        pageCount = 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the first page, 1 the second, and any other value the third; with
        // getCount() at 3, positions run 0 to 2. FragmentPagerAdapter calls this only when no
        // fragment exists yet for a position.
        return position == 0 ? WelcomePageFirstFragment.Companion.newInstance()
                : position == 1 ? WelcomePageSecondFragment.Companion.newInstance()
                : WelcomePageThirdFragment.Companion.newInstance();
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
