/*
 * Shows ViewHorizontalList filling a HorizontalListView found by id through an ItemAdapter that
 * serves itself. It then shows a third row after the backing list grows and updateList is called.
 */
package com.mivivel.miidbasep.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.mivivel.miidbasep.ObjectBase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewHorizontalListTest {

    /**
     * Names is its own IItemAdapterService. initHolder looks up the text1 view of a row once, and
     * updateHolder writes the object's name into it.
     */
    static class Names extends ItemAdapter implements IItemAdapterService {
        static class Holder extends ViewHolder {
            TextView name;
        }

        Names(Activity activity, ArrayList<ObjectBase> objects) {
            super(activity, android.R.layout.simple_list_item_1, objects);
            setService(this);
        }

        @Override
        public ViewHolder initHolder(View row) {
            Holder holder = new Holder();
            holder.name = row.findViewById(android.R.id.text1);
            return holder;
        }

        @Override
        public void updateHolder(ViewHolder holder, ObjectBase object, int position) {
            ((Holder) holder).name.setText(object.name);
        }
    }

    private static ObjectBase named(String name) {
        ObjectBase obj = new ObjectBase();
        obj.name = name;
        return obj;
    }

    private static String text(HorizontalListView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void showsTheAdapterRowsAndANewRowAfterUpdateList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalListView list = new HorizontalListView(activity, null);
        // ViewHorizontalList is given id 7 to find the list, so the list must be in the activity's
        // content view before the ViewHorizontalList is built.
        list.setId(7);
        activity.setContentView(list);
        ArrayList<ObjectBase> objects = new ArrayList<>();
        objects.add(named("Mariages"));
        objects.add(named("Portraits"));

        ViewHorizontalList view = new ViewHorizontalList(activity, 7);
        view.init(new Names(activity, objects));
        assertEquals(2, list.getChildCount());
        assertEquals("Portraits", text(list, 1));

        // The row is added to the same list the adapter was built on. With the stub list, the
        // redraw after updateList comes from its data-set observer refilling every child.
        objects.add(named("Concerts"));
        view.updateList();
        assertEquals(3, list.getChildCount());
        assertEquals("Concerts", text(list, 2));
    }
}
