package app.ui.adapters;

import android.content.Context;

import b.m.d.p;
import b.m.d.u;

public class LevelPagerAdapter  extends u {
    public int count;
    public String name, type;


    /**
     * context is not kept. The page count stays the size given here.
     */
    public LevelPagerAdapter(Context context, p fm, int size,String terms,String title) {
        super(fm);

        this.count = size;
        this.name=terms;
        this.type=title;
    }

    @Override
    public int a() {
        return count;
    }


}
