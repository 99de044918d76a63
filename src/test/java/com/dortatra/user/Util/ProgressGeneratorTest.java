/*
 * Checks ProgressGenerator's stepping on a ProcessButton subclass that records every setProgress
 * value and draws nothing, by moving the main looper's clock on eleven seconds in one call.
 */
package com.dortatra.user.Util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;

import com.dd.processbutton.ProcessButton;
import com.dortatra.user.AppTestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProgressGeneratorTest extends AppTestSupport {

    @Test
    public void progressRisesByTenToOneHundredThenCompletesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> steps = new ArrayList<>();
        // drawProgress is left empty so no drawing is needed, and setProgress records the value
        // before passing it on to the button.
        ProcessButton button = new ProcessButton(activity) {
            @Override
            public void drawProgress(Canvas canvas) {
            }

            @Override
            public void setProgress(int progress) {
                steps.add(progress);
                super.setProgress(progress);
            }
        };
        int[] completions = {0};
        new ProgressGenerator(() -> completions[0]++).start(button);
        // Only the ten values and the single completion are checked, not the delay between steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(Arrays.asList(10, 20, 30, 40, 50, 60, 70, 80, 90, 100), steps);
        assertEquals(1, completions[0]);
    }
}
