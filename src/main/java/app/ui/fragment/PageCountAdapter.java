package app.ui.fragment;

import android.content.Context;

import b.m.d.p;
import b.m.d.x;

public class PageCountAdapter extends x {
    public int pageCount;

    public PageCountAdapter(Context context, p fm, int count) {
        super(fm);
        pageCount = count;
    }

    /**
     * Returns the count fixed at construction, unless pageCount is reassigned later.
     */
    @Override
    public int a() {
        return pageCount;
    }
}
