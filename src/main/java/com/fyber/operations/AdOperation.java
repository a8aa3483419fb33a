package com.fyber.operations;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.internal.AdRequest;
import com.fyber.ads.internal.AdStatus;
import com.fyber.exceptions.FyberException;
import com.fyber.mediation.MediationHelper;
import com.fyber.utils.FyberLogger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Base class for other operations to request, process, report
 * ads from other networks
 *
 * @param <T> {@link Object} as an ad network response
 * @param <U> {@link Ad} produced
 * @param <V> {@link AdRequest} to execute
 */
public abstract class AdOperation<T, U extends Ad, V extends AdRequest<V>>
        implements Callable {

    protected List<V> adRequests;

    protected WeakReference<Context> contextRef;

    /**
     * {@link AdOperation} constructor
     *
     * @param adRequests requests to fetch ad from
     */
    protected AdOperation(List<V> adRequests) {
        this.adRequests = adRequests;
    }

    @Override
    public Object call() throws Exception {
        return fetchAd();
    }

    /**
     * Process a given {@link List} of requests trying to fetch a new ad from them
     *
     * @return a ready {@link Ad} or {@code null}
     * @throws Exception in case of any unexpected event
     */
    private U fetchAd() throws Exception {
        // A null or empty request list skips the loop and falls through to the null result, so
        // callers cannot tell "no requests" from "no fill".
        if ((null != adRequests) && (!adRequests.isEmpty())) {
            // Requests are tried in list order and the first one that fills wins; later requests
            // are never started or reported.
            for (V adRequest : adRequests) {
                FyberLogger.d(getLogTag(), "Processing ad from " + adRequest.getProviderName());

                // Providers not available for this network ID are reported as NOT_INTEGRATED and
                // never started.
                if (MediationHelper.INSTANCE.isProviderAvailable(adRequest.getProviderName(), getNetworkId())) {
                    FyberLogger.d(getLogTag(), adRequest.getProviderName() + " is available, proceeding...");

                    // REQUEST is reported before starting so every later FILL, NO_FILL, TIMEOUT or
                    // ERROR has a matching request event.
                    updateAdState(adRequest, AdStatus.REQUEST);

                    Future<T> future = startAdRequest(adRequest);
                    try {
                        T t = null;
                        // A null future from startAdRequest is treated the same as an empty
                        // response and reported as NO_FILL.
                        if (future != null) {
                            // Each provider gets at most 5 seconds; with three slow providers the
                            // whole operation can block for about 15 seconds.
                            t = future.get(5, TimeUnit.SECONDS);
                        }

                        if (t != null) {
                            FyberLogger.d(getLogTag(), "Ad is available from " + adRequest.getProviderName());

                            updateAdState(adRequest, AdStatus.FILL);

                            // If ad is available then build it
                            return buildAd(t, adRequest);
                        } else {
                            FyberLogger.d(getLogTag(), "No ad available from " + adRequest.getProviderName());

                            updateAdState(adRequest, AdStatus.NO_FILL);
                        }
                    } catch (TimeoutException e) {
                        reportAdState(adRequest, AdStatus.TIMEOUT, "network");
                    } catch (InterruptedException e) {
                        // A cancelled operation stops here: no later request is tried, and the
                        // interrupt is kept.
                        Thread.currentThread().interrupt();
                        throw e;
                    } catch (ExecutionException e) {
                        Throwable causeError = e.getCause();
                        // Empty defaults keep the log line and report non-null when the exception
                        // carries no cause.
                        String message = "";
                        String reason = "";
                        AdStatus status = AdStatus.ERROR;
                        if (null != causeError) {
                            message = causeError.getMessage();
                            if (causeError instanceof FyberException) {
                                reason = ((FyberException) causeError).getReason();
                                // Only this reason becomes NOT_INTEGRATED; every other failure,
                                // FyberException or not, stays ERROR.
                                if ("no_placement_id".equals(reason)) {
                                    status = AdStatus.NOT_INTEGRATED;
                                }
                            }
                        }

                        FyberLogger.d(getLogTag(), "Error requesting ads - " + message);

                        reportAdState(adRequest, status, reason);
                    } finally {
                        if (future != null) {
                            // A request still running after a timeout or error is cancelled with
                            // interruption so it cannot finish in the background after a later
                            // provider is tried.
                            if (!future.isDone() && !future.isCancelled()) {
                                future.cancel(true);
                            }
                        }
                    }
                } else {
                    FyberLogger.d(getLogTag(), adRequest.getProviderName() + " is not integrated");

                    updateAdState(adRequest, AdStatus.NOT_INTEGRATED);
                }
            }
        }

        // If there is no ad just report and leave
        FyberLogger.d(getLogTag(), "There are no ads available currently.");

        return null;
    }

    /**
     * Request an {@link Ad}
     *
     * @param contextRef weak referenced {@link Context}
     * @return {@link Future} containing a {@link Ad} or {@code null}
     */
    public final Future<U> requestAd(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
        // The context must be stored before submitting, because call() runs on the executor and
        // startAdRequest reads contextRef there.
        return Fyber.getConfigs().submit(this);
    }

    /**
     * Generic report method for updating event state
     */
    private void updateAdState(AdRequest adRequest, AdStatus status) {
        reportAdState(adRequest, status, "");
    }

    /**
     * Report an {@link AdStatus} and an reason if available.
     *
     * @param adRequest {@link AdRequest} interacting with the ad
     * @param status    {@link AdStatus} describing the action and its status
     * @param reason    if applicable, a {@link String} with the reason
     */
    protected abstract void reportAdState(AdRequest adRequest, AdStatus status, String reason);

    /**
     * Returns a log tag for the extending instance indicate what operation is being processed
     *
     * @return log tag for indicating extending classes
     */
    protected abstract String getLogTag();

    /**
     * In case the ad network allows it this method shall return the appropriate ID for the ad network
     *
     * @return the network ID
     */
    @NonNull
    protected abstract int getNetworkId();

    /**
     * Generic method for starting an ad request
     *
     * @param adRequest {@link AdRequest} being fetched
     * @return an {@link Object} as an response from the ad networks
     */
    protected abstract Future<T> startAdRequest(V adRequest);

    /**
     * Build an {@link Ad} from the ad network response and a {@link AdRequest} object
     *
     * @param response object returned by the ad network
     * @param request  {@link AdRequest} used to fetched the ad
     * @return {@link Ad} ad network ready to be rendered
     */
    protected abstract U buildAd(T response, V request);
}
