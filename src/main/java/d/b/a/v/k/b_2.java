package d.b.a.v.k;

import java.util.ArrayList;

public class b_2 implements a_2.b_2 {
    @Override
    public Object a() {
        // Each new pooled list is an empty ArrayList.
        return new ArrayList();
    }
}
