/*
 * Fills a FlowLayout with LabelLayout children. The test expects getLabels to join the label texts
 * with commas in child order, and to give an empty string when there are no children. Clicking a
 * child's label_delete view should remove that label from the joined text.
 */
package com.brinofen.doloton.widget.flowlayout;

import android.content.Context;

import com.brinofen.doloton.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void labelsAreJoinedInOrderAndDeletedOnes() {
        Context context = RuntimeEnvironment.getApplication();
        FlowLayout flow = new FlowLayout(context);
        assertEquals("", flow.getLabels());
        for (String text : new String[]{"steel", "diver", "automatic"}) {
            LabelLayout label = new LabelLayout(context);
            label.setLabel(text);
            flow.addView(label);
        }
        assertEquals("steel,diver,automatic", flow.getLabels());
        // Deleting the middle label shows that the outer labels keep their order and are joined by
        // a single comma.
        flow.getChildAt(1).findViewById(R.id.label_delete).performClick();
        assertEquals("steel,automatic", flow.getLabels());
    }
}
