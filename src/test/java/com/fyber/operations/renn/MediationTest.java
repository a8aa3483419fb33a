/*
 * Robolectric tests of RennRequestOperation for placement p1. Each test gives the operation an
 * ad-server answer and a map of providers, runs it on the Fyber executor, then checks three
 * things: the Ad it returns, what the AdRequestCallback heard, and the event lines logged under
 * rennEventNetworkOperation. The answer is a list of lines, each an ad id and a provider name,
 * tried from top to bottom. Each provider is a Callable that fills, answers null, throws or
 * stalls. A last test checks the JSON messages of the Unity listener.
 */
package com.fyber.operations.renn;

import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.renns.mediation.rennWrapper;
import com.fyber.ads.renns.rennAd;
import com.fyber.ads.renns.rennSize;
import com.fyber.exceptions.FyberException;
import com.fyber.mediation.MediationHelper;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.unity.ads.renns.UnityrennAdListener;
import com.fyber.utils.RequestSession;
import com.obvotor.Logged;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    /**
     * Thread-safe because the operation runs on the Fyber executor's threads and may report from
     * there while the test thread reads the list. It holds the Ad for a fill and the AdFormat when
     * there is no ad.
     */
    private final List<Object> callbacks = new CopyOnWriteArrayList<Object>();
    /**
     * Maps each provider name to its answer and is handed to MediationHelper on each request(). A
     * name the server lists but this map lacks is expected to show as NOT_INTEGRATED with no
     * REQUEST event, as A does in the first test.
     */
    private final Map<String, Callable<rennWrapper>> providers = new HashMap<String, Callable<rennWrapper>>();

    @Test
    public void providersAreTriedInOrderUntilOneFills() throws Exception {
        final rennWrapper filled = new rennWrapper();
        providers.put("B", answer(null));
        providers.put("C", answer(filled));
        // A is not in the map, B answers null and C fills, so the expected events stop at C's
        // FILL.
        Ad ad = request("1 A\n2 B\n3 C");
        assertSame(filled, ((rennAd) ad).getWrapper());
        // The callback heard only the returned ad, so onAdNotAvailable was never called.
        assertEquals(asList((Object) ad), callbacks);
        assertEquals(asList(event("NOT_INTEGRATED", "", "A", 1), event("REQUEST", "", "B", 2),
                event("NO_FILL", "", "B", 2), event("REQUEST", "", "C", 3), event("FILL", "", "C", 3)), events());
    }

    @Test
    public void withNoFillTheCallbackHearsNoRennAd() throws Exception {
        providers.put("B", answer(null));
        // With no fill from any provider, get yields null and the callback hears the format
        // instead of an ad.
        assertNull(request("2 B"));
        assertEquals(asList((Object) AdFormat.renn), callbacks);
    }

    @Test
    public void failuresAreReportedByReasonAndTheNextProviderIsTried() throws Exception {
        // Reason no_placement_id becomes NOT_INTEGRATED. Any other FyberException gives ERROR with
        // its reason, and a plain exception gives ERROR with an empty reason. Each of these
        // follows a REQUEST event, and the operation then moves on to the next line.
        providers.put("A", failure(new FyberException("A has no placement id", "no_placement_id")));
        providers.put("B", failure(new FyberException("B refused", "blocked")));
        providers.put("C", failure(new IllegalStateException("C crashed")));
        providers.put("D", answer(new rennWrapper()));
        request("1 A\n2 B\n3 C\n4 D");
        assertEquals(asList(event("REQUEST", "", "A", 1), event("NOT_INTEGRATED", "no_placement_id", "A", 1),
                event("REQUEST", "", "B", 2), event("ERROR", "blocked", "B", 2),
                event("REQUEST", "", "C", 3), event("ERROR", "", "C", 3),
                event("REQUEST", "", "D", 4), event("FILL", "", "D", 4)), events());
    }

    @Test
    public void aProviderSlowerThanFiveSecondsTimesOut() throws Exception {
        providers.put("A", new Callable<rennWrapper>() {
            @Override
            public rennWrapper call() throws Exception {
                // A sleeps 20 s. The test expects the operation to stop waiting sooner, as events
                // 1 and 3 below show, and still to finish inside the 30 s limit of request().
                Thread.sleep(20000);
                return new rennWrapper();
            }
        });
        providers.put("B", answer(new rennWrapper()));
        request("1 A\n2 B");
        // Index 0 is A's REQUEST and index 2 is B's REQUEST, so the timeout is logged before B is
        // asked.
        assertEquals(event("TIMEOUT", "network", "A", 1), events().get(1));
        assertEquals(event("FILL", "", "B", 2), events().get(3));
    }

    @Test
    public void withoutTheAdServersAnswerThereIsNoAd() throws Exception {
        // An empty session map means the server gave nothing for p1.
        assertNull(request(null));
        assertEquals(asList((Object) AdFormat.renn), callbacks);
        // This event is built for the placement alone, so it carries no provider or ad field,
        // unlike those made by event().
        assertEquals(asList("network=renn tracking=renn_tracking event=0 status=ERROR reason=no_ads placement=p1"),
                events());
    }

    @Test
    public void unityListenerSendsEachEventWithItsId() {
        UnityrennAdListener listener = new UnityrennAdListener("7");
        listener.onAdLoaded(null);
        listener.onAdClicked(null);
        listener.onAdLeftApplication(null);
        // The quotes in the error text must come out escaped inside the JSON string.
        listener.onAdError(null, "no \"fill\"");
        String unity = "FyberGameObject.OnNativeMessage(";
        // Loaded, clicked and left-application map to events 1, 2 and 3, while an error sends an
        // error field instead. Every message carries the listener's id, 7.
        assertEquals(asList(unity + "{\"id\":\"7\",\"event\":1})", unity + "{\"id\":\"7\",\"event\":2})",
                unity + "{\"id\":\"7\",\"event\":3})", unity + "{\"id\":\"7\",\"error\":\"no \\\"fill\\\"\"})"),
                Logged.under(UnityPlayer.TAG));
    }

    /** Runs a RennRequestOperation for placement p1, whose ad server answers as given (null: no answer). */
    private Ad request(String serverAnswer) throws Exception {
        // Set on every call so that the current test's map is the one used, since MediationHelper
        // is a shared singleton.
        MediationHelper.INSTANCE.setRennProviders(providers);
        RennRequestOperation.Builder builder = new RennRequestOperation.Builder();
        builder.withPlacementId("p1");
        builder.withContext(RuntimeEnvironment.getApplication());
        builder.withCallback(new AdRequestCallback() {
            @Override
            public void onAdAvailable(Ad ad) {
                callbacks.add(ad);
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                callbacks.add(adFormat);
            }
        });
        builder.withSession(new RequestSession(serverAnswer == null ? Collections.<String, String>emptyMap()
                : Collections.singletonMap("p1", serverAnswer)));
        builder.setSizes(new ArrayList<rennSize>(asList(new rennSize(320, 50))));
        // Waits at most 30 s; past that, get throws TimeoutException and the test fails. An
        // exception from the operation surfaces as ExecutionException.
        return Fyber.getConfigs().submit(new RennRequestOperation(builder)).get(30, SECONDS);
    }

    private static Callable<rennWrapper> answer(final rennWrapper wrapper) {
        return new Callable<rennWrapper>() {
            @Override
            public rennWrapper call() {
                return wrapper;
            }
        };
    }

    private static Callable<rennWrapper> failure(final Exception exception) {
        return new Callable<rennWrapper>() {
            @Override
            public rennWrapper call() throws Exception {
                throw exception;
            }
        };
    }

    /**
     * Mirrors the tracking line for one ad. For example, event("FILL", "", "C", 3) gives:
     * network=renn tracking=renn_tracking event=0 status=FILL reason= provider=C ad=3
     * placement=p1.
     */
    private static String event(String status, String reason, String provider, int ad) {
        return "network=renn tracking=renn_tracking event=0 status=" + status + " reason=" + reason
                + " provider=" + provider + " ad=" + ad + " placement=p1";
    }

    private static List<String> events() {
        // Logged.under lets the main looper run first, so events posted there are counted too.
        return Logged.under("rennEventNetworkOperation");
    }
}
