package app.list;

import a.b.g.a.D;
import a.b.g.a.j;
import a.b.g.a.q;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends D {

    /**
     * fragments and titles are matched by index; titles must hold an entry for every fragment.
     */
    public final List<j> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(q fm) {
        super(fm);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
