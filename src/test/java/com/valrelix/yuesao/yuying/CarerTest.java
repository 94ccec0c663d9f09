/*
 * Robolectric tests of the baby-carer list, which reuses the nurse screens' flow. carers opens the
 * list through the home menu label and waits for its two entries. Each test then checks filtering,
 * search by name with its empty view, and a booking form that stops at the missing date.
 */
package com.valrelix.yuesao.yuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.valrelix.yuesao.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.StandInTest;
import unnamed.Navigator;

/** Jobs of the baby-carer lists: the list from the home menu, its filter, search by name. */
@RunWith(RobolectricTestRunner.class)
public class CarerTest extends StandInTest {

    private Activity carers() throws Exception {
        Navigator.INSTANCE.openPage(RuntimeEnvironment.getApplication(), "找育婴师");
        Activity list = followNext();
        // Two names is the whole list, so the wait also shows that the first page has been bound.
        waitFor(() -> names(list).size() == 2);
        return list;
    }

    @Test
    public void carerListFilterAndSearch() throws Exception {
        Activity list = carers();
        assertEquals(Arrays.asList("周老师", "吴老师"), names(list));
        // Filtering by the senior level leaves only the one carer who has it.
        filter(list, "高级育婴师");
        waitFor(() -> names(list).size() == 1);
        assertEquals(Arrays.asList("周老师"), names(list));

        shadowOf(list).clickMenuItem(R.id.menu_search);
        Activity search = followNext();
        ((EditText) search.findViewById(R.id.etName)).setText("吴");
        waitFor(() -> names(search).equals(Arrays.asList("吴老师")));
        assertEquals(Arrays.asList("吴老师"), names(search));
        ((EditText) search.findViewById(R.id.etName)).setText("无此人");
        waitFor(() -> texts(search).contains("提交需求"));
        assertTrue(texts(search).contains("提交需求"));
    }

    /** A carer's booking form asks for the date that is not picked yet, and books nothing. */
    @Test
    public void carerBookingAsksForTheDate() throws Exception {
        shadowOf(carers()).clickMenuItem(R.id.menu_search);
        Activity search = followNext();
        Activity form = bookingForm(search);
        ((EditText) form.findViewById(R.id.etRemark)).setText("想找一位高级育婴师");
        ((EditText) form.findViewById(R.id.etContact)).setText("王女士");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13700000000");
        // Every text field is filled, so the only thing missing is the date.
        form.findViewById(R.id.btnSub).performClick();
        // The toast is posted to the main looper, so it only exists after idle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        // Nothing has been booked, so no activity was started.
        assertEquals(null, nextStarted());
    }
}
