/*
 * Starts two timers, the later-due one first, and checks each ITimerService is called once, in
 * order of due time rather than start order.
 */
package com.mivivel.miidbasep.timetools;

import static org.junit.Assert.assertEquals;

import com.mivivel.gbsconcept.Host;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    @Test
    public void twoTimersEachNotifyTheirOwnServiceOnceAtTheirTime() throws Exception {
        List<String> finished = new ArrayList<>();
        ITimerService first = () -> finished.add("first");
        ITimerService second = () -> finished.add("second");
        Timer.wait(600, first);
        Timer.wait(100, second);
        Host.waitFor(3000, () -> finished.size() >= 2);
        // The extra 200 ms after both calls gives a repeated call to either service time to
        // arrive, and the exact list would then catch it.
        Thread.sleep(200);
        Host.waitFor(0, () -> true);

        assertEquals(Arrays.asList("second", "first"), finished);
        // the timers hold their services weakly
        Reference.reachabilityFence(first);
        Reference.reachabilityFence(second);
    }
}
