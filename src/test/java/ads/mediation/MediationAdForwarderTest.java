/*
 * Checks that MediationAdForwarder passes each ad callback on to the remote listener held by its
 * adapter. setUp stores a RewardedListenerProxy around the recording listener in the adapter and
 * builds the forwarder on that adapter. The listener asserts that every call carries a
 * ValueWrapper of that same adapter, then logs the call's name in calls. failRemote makes each
 * remote call throw after logging, which shows that the forwarder keeps such failures to itself.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.RemoteException;

import app.vendor.services.core.dynamic.RemoteWrapper;
import app.vendor.services.core.dynamic.ValueWrapper;
import app.vendor.services.core.internal.ads.RemoteRewardItem;
import app.vendor.services.core.internal.ads.RemoteRewardedListener;
import app.vendor.services.core.internal.ads.RewardItemData;
import app.vendor.services.core.internal.ads.RewardItemWrapper;
import app.vendor.services.core.internal.ads.RewardedListenerProxy;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediationAdForwarderTest {
    /**
     * An empty subclass is enough, since the tests only need an instance to hold the listener.
     */
    private final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };
    private final List<String> calls = new ArrayList<>();
    private final List<RewardItemData> rewards = new ArrayList<>();
    private boolean failRemote;
    private MediationAdForwarder forwarder;

    /** Records each callback with the adapter that its wrapper holds. */
    private final RemoteRewardedListener remote = new RemoteRewardedListener() {
        private void record(String name, RemoteWrapper wrapper) throws RemoteException {
            // Fails the test unless the forwarder wraps the very adapter it was built with in a
            // ValueWrapper.
            assertSame(adapter, ((ValueWrapper<?>) wrapper).value);
            calls.add(name);
            // Thrown only after the name is logged, so a failing call still shows up in calls.
            if (failRemote) {
                throw new RemoteException();
            }
        }

        public void onAdClosed(RemoteWrapper w) throws RemoteException { record("closed", w); }
        public void onAdLeftApplication(RemoteWrapper w) throws RemoteException { record("left", w); }
        public void onAdOpened(RemoteWrapper w) throws RemoteException { record("opened", w); }
        public void onAdLoaded(RemoteWrapper w) throws RemoteException { record("loaded", w); }
        public void onAdFailedToLoad(RemoteWrapper w, int code) throws RemoteException { record("failed" + code, w); }
        public void onVideoStarted(RemoteWrapper w) throws RemoteException { record("started", w); }
        public void onVideoCompleted(RemoteWrapper w) throws RemoteException { record("completed", w); }

        public void onRewarded(RemoteWrapper w, RewardItemData item) throws RemoteException {
            // Added before record, so the item is kept even when the call then throws.
            rewards.add(item);
            record("rewarded", w);
        }
    };

    @Before
    public void setUp() {
        AbstractAdViewAdapter.zza(adapter, new RewardedListenerProxy(remote));
        forwarder = new MediationAdForwarder(adapter);
    }

    @Test
    public void callbacksReachTheRemoteListenerWithTheAdapter() {
        forwarder.onAdLoaded();
        forwarder.onAdOpened();
        forwarder.onVideoStarted();
        forwarder.onVideoCompleted();
        forwarder.onAdLeftApplication();
        forwarder.onAdFailedToLoad(3);
        forwarder.onAdClosed();
        // Both the order and the error code, folded into the name, must come through unchanged.
        assertEquals(List.of("loaded", "opened", "started", "completed", "left", "failed3", "closed"), calls);
    }

    @Test
    public void rewardsForwardTheItemOrItsDefaults() {
        // A working item has its type and amount copied. A null wrapper gives the defaults "" and
        // 1, and an item whose getters throw gives null and 0.
        forwarder.onRewarded(new RewardItemWrapper(item("coins", 5, false)));
        forwarder.onRewarded(null);
        forwarder.onRewarded(new RewardItemWrapper(item("coins", 5, true)));
        assertEquals("coins", rewards.get(0).type);
        assertEquals(5, rewards.get(0).amount);
        assertEquals("", rewards.get(1).type);
        assertEquals(1, rewards.get(1).amount);
        assertNull(rewards.get(2).type);
        assertEquals(0, rewards.get(2).amount);
    }

    @Test
    public void remoteFailureIsSwallowed() {
        // No exception may reach the test, and both calls still arrive at the listener before it
        // throws.
        failRemote = true;
        forwarder.onAdLoaded();
        forwarder.onRewarded(null);
        assertEquals(List.of("loaded", "rewarded"), calls);
    }

    @Test
    public void closingClearsTheListener() {
        forwarder.onAdClosed();
        // Closing drops the adapter's listener, so a later callback ends in the
        // NullPointerException this test expects.
        assertNull(AbstractAdViewAdapter.zza(adapter));
        try {
            forwarder.onAdOpened();
            fail();
        } catch (NullPointerException expected) {
        }
    }

    /**
     * fail makes both getters throw RemoteException, standing for a remote item that cannot be
     * read.
     */
    private static RemoteRewardItem item(String type, int amount, boolean fail) {
        return new RemoteRewardItem() {
            public String getType() throws RemoteException {
                if (fail) {
                    throw new RemoteException();
                }
                return type;
            }

            public int getAmount() throws RemoteException {
                if (fail) {
                    throw new RemoteException();
                }
                return amount;
            }
        };
    }
}
