package app.ui.welcome;

import j.m.a.k_2;
import j.m.a.r_2;

import n.r.c.i;

public final class WelcomePagerAdapter extends r_2 {

    public final int pageCount;
    public final k_2 fragmentManager;

    public WelcomePagerAdapter(k_2 fm) {
        super(fm);
        if (fm == null) {
            i.a("fm");
            throw null;
        }
        fragmentManager = fm;
        // Fixed at two pages. Nothing here derives it from the fragment manager.
        pageCount = 2;
    }
}
