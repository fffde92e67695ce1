package d.b.a.v.k;

import java.util.List;

public class c_2 implements a_2.e_2 {

    @Override
    public void a(Object object) {
        // Throws ClassCastException for anything that is not a List.
        List list = (List) object;
        list.clear();
    }
}
