package j.m.a;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

// Stand-in: obfuscated AndroidX name (androidx.fragment.app.FragmentPagerAdapter).
public abstract class r_2 extends FragmentPagerAdapter {
    public r_2(FragmentManager fm) {
        super(fm);
    }
}
