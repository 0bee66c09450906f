/*
 * Starts DCloudActivity with and without an appid extra. With the extra it stays open, sets
 * mainPath from the id and shows the id as its first content view. Without it the activity is
 * finishing once create() returns.
 */
package io.dcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DCloudActivityTest {

    @Test
    public void startsTheAppOfItsIntentOrFinishes() {
        Intent intent = new Intent().putExtra("appid", "A1");
        DCloudActivity activity = Robolectric.buildActivity(DCloudActivity.class, intent).setup().get();

        // mainPath is derived from the appid: A1 gives Main_Path_A1.
        assertEquals("Main_Path_A1", activity.mainPath);
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("A1", ((TextView) content.getChildAt(0)).getText().toString());

        DCloudActivity without = Robolectric.buildActivity(DCloudActivity.class).create().get();
        assertTrue(without.isFinishing());
    }
}
