/*
 * Robolectric tests that three list adapters reset a reused holder. Each test binds position 0 and
 * then position 1 into one holder, so anything the first row hid, resized or limited must be set
 * again for the second row. The checks cover compare rows, home tiles and map cards.
 */
package app.ui.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.clash.ui.units.UnitCompareAdapter;

import com.mellaren.of.clans.baselinks.models.units.HomeModel;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.SimpleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A row holder that the list recycles shows the new row's own content, not the last row's. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
    Context ctx = RuntimeEnvironment.getApplication();

    // Binds position 0, then position 1 into the same holder, as a scrolled list does.
    RecyclerView.ViewHolder recycle(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // One holder of view type 0 is used for both positions, even when the two rows differ in
        // kind.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(ctx), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return holder;
    }

    /**
     * rootId doubles as the name, so each card has visible text.
     */
    Model_Unit unit(String rootId) {
        Model_Unit u = new Model_Unit();
        u.rootId = rootId;
        u.name = rootId;
        return u;
    }

    @Test
    public void compareRowAfterAnEmptyRowShowsItsStat() {
        SimpleModel empty = new SimpleModel(), stat = new SimpleModel();
        // The first row has typeAtrr 3 and no name or value; the row bound after it has both.
        empty.typeAtrr = 3;
        stat.name = "Hit Points";
        stat.value = "65";
        UnitCompareAdapter.UnitViewHolder h = (UnitCompareAdapter.UnitViewHolder)
                recycle(new UnitCompareAdapter(ctx, List.of(empty, stat), unit("Type_Root_Units"), true));
        // The name, value and icon views must all be visible again after the stat row is bound.
        for (View v : new View[]{h.nameView, h.valueView, h.iconView}) assertEquals(View.VISIBLE, v.getVisibility());
    }

    @Test
    public void homeTileAfterOneWithoutDescriptionShowsItsDescription() {
        HomeModel bare = new HomeModel("a", "A", 0, ""), described = new HomeModel("b", "B", 0, "");
        // Only the second tile has a description, so the first bind may hide the description view.
        described.des = "Stats for troops";
        HomeGridAdapter.GridHolder h = (HomeGridAdapter.GridHolder)
                recycle(new HomeGridAdapter(ctx, List.of(bare, described), "Type_Root_Units"));
        assertEquals(View.VISIBLE, h.descriptionView.getVisibility());
    }

    @Test
    public void mapCardAfterAUnitCardGetsTheCardPicture() {
        MapCardHolder h = (MapCardHolder) recycle(new MapListAdapter(
                List.of(unit("Type_Root_Units"), unit("Type_Root_Maps")), null, "", ctx, false, false));
        // The map card must set center-crop, full width and unlimited subtitle lines, whatever the
        // unit card left on the views.
        assertEquals(ImageView.ScaleType.CENTER_CROP, h.iconView.getScaleType());
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, h.iconView.getLayoutParams().width);
        assertEquals(Integer.MAX_VALUE, h.subTitleView.getMaxLines());
    }
}
