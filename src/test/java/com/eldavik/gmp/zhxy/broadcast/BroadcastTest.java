/*
 * Robolectric tests that the manifest's application class starts up, that ShortCutReceiver logs
 * when it gets an explicit broadcast, and that DefaultBroadcastReceiver passes on only its
 * registered actions until it is unregistered.
 */
package com.eldavik.gmp.zhxy.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.eldavik.gmp.hnjxy.commonlib.base.BaseApplication;
import com.eldavik.gmp.zhxy.app.SystemApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /**
     * Robolectric supplies the application named in the manifest, with onCreate already run.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsFromTheManifest() {
        assertTrue(context instanceof SystemApplication);
        // All three must be the same object, because onCreate set both static holders on this
        // instance.
        assertSame(context, SystemApplication.getInstance());
        assertSame(context, BaseApplication.getContext());
    }

    @Test
    public void shortCutReceiverGetsItsExplicitBroadcast() {
        context.sendBroadcast(new Intent(context, ShortCutReceiver.class));
        // Broadcasts are delivered through the main looper, so the looper is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog captures android.util.Log output, so the receiver's debug line can be matched
        // exactly under AppLogger's tag.
        assertTrue(ShadowLog.getLogsForTag("AppLogger").stream().anyMatch(l -> l.msg.equals("ShortCutReceiver: ")));
    }

    @Test
    public void listenerGetsRegisteredActionsOnlyUntilUnregistered() {
        List<String> received = new ArrayList<>();
        DefaultBroadcastReceiver receiver = new DefaultBroadcastReceiver(context);
        receiver.setListener((ctx, intent) -> received.add(intent.getAction()));
        receiver.registerActions("test.ACTION_A", "test.ACTION_B");
        for (String action : new String[]{"test.ACTION_A", "test.ACTION_B", "test.ACTION_C"}) {
            context.sendBroadcast(new Intent(action));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // test.ACTION_C was never registered and must not arrive; the expected list also fixes the
        // delivery order.
        assertEquals(List.of("test.ACTION_A", "test.ACTION_B"), received);

        receiver.unregister();
        context.sendBroadcast(new Intent("test.ACTION_A"));
        shadowOf(Looper.getMainLooper()).idle();
        // After unregister, the extra ACTION_A must not arrive, so only the two earlier entries
        // remain.
        assertEquals(2, received.size());
    }
}
