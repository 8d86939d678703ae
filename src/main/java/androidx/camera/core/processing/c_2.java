package androidx.camera.core.processing;

import app.cert.CertPinning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.camera.core.ImageProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import chat.adapters.FormButtonDelegate;
import chat.adapters.InputTextDelegate;
import chat.adapters.MediaInputDelegate;
import callbacks.ConfigListener;
import app.chat.model5.ChatBubbleData;
import app.chat.model5.ChatStatus;
import app.chat.model5.ZiaInteractiveChildOptions;
import app.chat5.ChatDateRangePickerViewData;
import diagnostics.ErrorStateListener;
import diagnostics.NetworkEngine;
import eventlog.DefaultEventLogger;
import eventlog.EventLogger;
import app.auth4.EventSink;
import okhttp3.Request;
import network.interceptors.RetryInterceptor;
import app.ui.label.RichTextData;
import logging.Logger;
import app.chat.model.ChatMediaInputFieldData;
import metrics.DispatchState;
import metrics.EventRecord;
import metrics.Metric;
import metrics.SampleRecord;
import metrics.TraceRecord;
import app.model.Item;
import personalization.Personalization;
import personalization.ValueParser;
import app.profile2.ProfileCallbacks;
import rollout.PersonalizationListener;
import tracking.EventTracker;
import transport.MetricDispatcher;
import analytics4.UpdateManager;

import com.appsflyer.internal.AFb1rSDK;
import com.appsflyer.internal.AFd1iSDK;
import com.appsflyer.internal.AFi1eSDK;
import com.appsflyer.internal.AFj1uSDK;
import com.google.common.util.concurrent.p_2;
import com.google.common.util.concurrent.s_2;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow;
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView;
import com.zomato.commons.network.retrofit.CallbackDispatcher;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dispatches on a to one of many deferred calls. Each kind fixes the types expected in b_3, c and
 * d_3; a wrong type fails with ClassCastException only when run, not when built.
 */
public final class c_2 implements Runnable {

    /**
     * Always kind 16. The runnable goes to c and the event to d_3, the layout case 16 reads back.
     */
    public c_2(AFj1uSDK sdk, AFi1eSDK event, Runnable runnable) {
        this.a = 16;
        this.b_3 = sdk;
        this.d_3 = event;
        this.c = runnable;
    }
    public final int a;
    public final Object b_3;
    public final Object d_3;
    public final Object c;

    /**
     * Parameter order is receiver, extra, kind, argument, but extra is stored in c and argument in
     * d_3.
     */
    public c_2(Object receiver, Object extra, int kind, Object argument) {
        this.a = kind;
        this.b_3 = receiver;
        this.c = extra;
        this.d_3 = argument;
    }

    @Override
    public final void run() {
        ZiaInteractiveChildOptions childOptions;
        // Read only by the default case, where it is cleared for any status other than VISIBLE.
        boolean z = true;
        switch(this.a) {
            case 0: {
                DefaultSurfaceProcessor.m(((DefaultSurfaceProcessor)this.b_3), ((Runnable)this.c), ((Runnable)this.d_3));
                return;
            }
            case 1: {
                InternalImageProcessor.b(((InternalImageProcessor)this.b_3), ((ImageProcessor.Request)this.c), ((CallbackToFutureAdapter.Completer)this.d_3));
                return;
            }
            case 2: {
                SurfaceProcessorNode.a(((SurfaceProcessorNode)this.b_3), ((SurfaceEdge)this.c), ((Map.Entry)this.d_3));
                return;
            }
            case 3: {
                DualSurfaceProcessor.a(((DualSurfaceProcessor)this.b_3), ((Runnable)this.c), ((Runnable)this.d_3));
                return;
            }
            case 4: {
                AudioSource.b(((AudioSource)this.b_3), ((Executor)this.c), ((AudioSource.AudioSourceCallback)this.d_3));
                return;
            }
            case 5: {
                BufferedAudioStream.e(((BufferedAudioStream)this.b_3), ((AudioStream.AudioStreamCallback)this.c), ((Executor)this.d_3));
                return;
            }
            case 6: {
                Util.c(((p_2)this.b_3), ((s_2)this.c), ((com.google.common.util.concurrent.d)this.d_3));
                return;
            }
            case 7: {
                Util.a(((s_2)this.b_3), ((Runnable)this.c), this.d_3);
                return;
            }
            case 8: {
                AudioRendererEventListener.EventDispatcher.h(((AudioRendererEventListener.EventDispatcher)this.b_3), ((Format)this.c), ((DecoderReuseEvaluation)this.d_3));
                return;
            }
            case 9: {
                DrmSessionEventListener.EventDispatcher.e(((DrmSessionEventListener.EventDispatcher)this.b_3), ((DrmSessionEventListener)this.c), ((Exception)this.d_3));
                return;
            }
            case 10: {
                BasePreloadManager.d(((BasePreloadManager)this.b_3), ((PreloadException)this.c), ((MediaSource)this.d_3));
                return;
            }
            case 11: {
                Processor.c(((Processor)this.b_3), ((p_2)this.c), ((WorkerWrapper)this.d_3));
                return;
            }
            case 12: {
                WorkerUpdater.b(((SettableFuture)this.b_3), ((WorkManagerImpl)this.c), ((WorkRequest)this.d_3));
                return;
            }
            case 13: {
                CertPinning.Companion.fetchCert(((RetryInterceptor)this.b_3).tag, ((CountDownLatch)this.c), ((Request)this.d_3).url.host, NetworkEngine.OKHTTP_ENGINE_WITH_PINNING, ErrorStateListener.NORMAL_FLOW);
                return;
            }
            case 14: {
                AFb1rSDK.f(((AFb1rSDK)this.b_3), ((Context)this.c), ((Intent)this.d_3));
                return;
            }
            case 15: {
                AFd1iSDK.a(((AFd1iSDK)this.b_3), ((Throwable)this.c), ((String)this.d_3));
                return;
            }
            case 16: {
                // Passes d_3 before c, the reverse of how they are stored.
                AFj1uSDK.e(((AFj1uSDK)this.b_3), ((AFi1eSDK)this.d_3), ((Runnable)this.c));
                return;
            }
            case 17: {
                CallbackDispatcher dispatcher = (CallbackDispatcher)this.b_3;
                Call call = (Call)this.c;
                Throwable throwable = (Throwable)this.d_3;
                dispatcher.delegate.onFailure(call, throwable);
                return;
            }
            case 18: {
                CallbackDispatcher dispatcher = (CallbackDispatcher)this.b_3;
                Call call = (Call)this.c;
                Response response = (Response)this.d_3;
                Callback delegate = dispatcher.delegate;
                // A call cancelled before this runs is reported as a failure with an IOException,
                // even though a response arrived.
                if(call.isCanceled()) {
                    delegate.onFailure(call, new IOException("Cancelled"));
                }
                else {
                    delegate.onResponse(call, response);
                }
                return;
            }
            case 19: {
                SessionManager.b(((SessionManager)this.b_3), ((Context)this.c), ((PerfSession)this.d_3));
                return;
            }
            case 20: {
                Map properties = (Map)this.b_3;
                String eventName = (String)this.c;
                String eventCategory = (String)this.d_3;
                EventSink sink = EventTracker.sink;
                // Any failure building the JSON or tracking is logged, not thrown, so it never
                // escapes run().
                try {
                    EventTracker.track(eventName, eventCategory, new JSONObject(properties));
                }
                catch(Throwable throwable) {
                    EventTracker.logError(throwable);
                }
                return;
            }
            case 21: {
                MetricDispatcher dispatcher = (MetricDispatcher)this.b_3;
                EventRecord record = (EventRecord)this.c;
                DispatchState state = (DispatchState)this.d_3;
                Logger logger = MetricDispatcher.logger;
                Metric.Builder builder = Metric.newBuilder();
                // The builder's instance must be made mutable before its record is written
                // directly.
                builder.ensureMutable();
                Metric.setEventRecord(((Metric)builder.instance), record);
                dispatcher.dispatch(builder, state);
                return;
            }
            case 22: {
                MetricDispatcher dispatcher = (MetricDispatcher)this.b_3;
                TraceRecord record = (TraceRecord)this.c;
                DispatchState state = (DispatchState)this.d_3;
                Logger logger = MetricDispatcher.logger;
                Metric.Builder builder = Metric.newBuilder();
                builder.ensureMutable();
                Metric.setTraceRecord(((Metric)builder.instance), record);
                dispatcher.dispatch(builder, state);
                return;
            }
            case 23: {
                MetricDispatcher dispatcher = (MetricDispatcher)this.b_3;
                SampleRecord record = (SampleRecord)this.c;
                DispatchState state = (DispatchState)this.d_3;
                Logger logger = MetricDispatcher.logger;
                Metric.Builder builder = Metric.newBuilder();
                builder.ensureMutable();
                Metric.setSampleRecord(((Metric)builder.instance), record);
                dispatcher.dispatch(builder, state);
                return;
            }
            case 24: {
                ChatDynamicFormView formView = (ChatDynamicFormView)this.b_3;
                Pair pair = (Pair)this.c;
                RichTextData richTextData = (RichTextData)this.d_3;
                RecyclerView recyclerView = formView.recyclerView;
                // With no RecyclerView nothing is updated, not even the data objects.
                if(recyclerView != null) {
                    Object itemValue = pair.getSecond();
                    // The same pair value is checked against three types; only the matching one is
                    // updated, each with its own payload.
                    Item item = itemValue instanceof Item ? ((Item)itemValue) : null;
                    if(item != null) {
                        item.cachedImage = richTextData;
                        RecyclerView currentRecyclerView = formView.recyclerView;
                        // Skipped while layout is being computed, when RecyclerView rejects change
                        // notifications; the data is still updated.
                        if(currentRecyclerView == null || !currentRecyclerView.isComputingLayout()) {
                            RecyclerView.Adapter adapter = formView.adapter;
                            if(adapter != null) {
                                adapter.notifyItemChanged(((Number)pair.getFirst()).intValue(), InputTextDelegate.InputPayload.RefreshPayload.INSTANCE);
                            }
                        }
                    }
                    Object dateRangeValue = pair.getSecond();
                    ChatDateRangePickerViewData dateRangeData = dateRangeValue instanceof ChatDateRangePickerViewData ? ((ChatDateRangePickerViewData)dateRangeValue) : null;
                    if(dateRangeData != null) {
                        dateRangeData.errorText = richTextData;
                        RecyclerView.Adapter adapter = formView.adapter;
                        if(adapter != null) {
                            adapter.notifyItemChanged(((Number)pair.getFirst()).intValue(), FormButtonDelegate.FormButtonPayload.ResetPayload.INSTANCE);
                        }
                    }
                    Object mediaInputValue = pair.getSecond();
                    ChatMediaInputFieldData mediaInputData = mediaInputValue instanceof ChatMediaInputFieldData ? ((ChatMediaInputFieldData)mediaInputValue) : null;
                    if(mediaInputData != null) {
                        mediaInputData.errorText = richTextData;
                        RecyclerView.Adapter adapter = formView.adapter;
                        if(adapter != null) {
                            adapter.notifyItemChanged(((Number)pair.getFirst()).intValue(), MediaInputDelegate.MediaInputPayload.StopPayload.INSTANCE);
                        }
                    }
                }
                return;
            }
            case 25: {
                ConfigListener listener = (ConfigListener)this.b_3;
                String key = (String)this.c;
                com.google.firebase.remoteconfig.internal.c_2 config = (com.google.firebase.remoteconfig.internal.c_2)this.d_3;
                Pattern pattern = ValueParser.VALUE_PATTERN;
                Personalization personalization = ((PersonalizationListener)listener).personalization;
                EventLogger logger = (EventLogger)personalization.analyticsProvider.get();
                // With no logger nothing is sent and the choice is not recorded as logged.
                if(logger == null) {
                    return;
                }
                JSONObject metadata = config.e;
                // Both the metadata and the values must be non-empty before any key is looked at.
                if(metadata.length() >= 1) {
                    JSONObject values = config.b;
                    if(values.length() >= 1) {
                        JSONObject entry = metadata.optJSONObject(key);
                        if(entry != null) {
                            String choiceId = entry.optString("choiceId");
                            // An entry with an empty choiceId is never logged or recorded.
                            if(!choiceId.isEmpty()) {
                                Map loggedChoiceIds = personalization.loggedChoiceIds;
                                // Each choice is logged only once per key.
                                synchronized(loggedChoiceIds) {
                                    if(!choiceId.equals(personalization.loggedChoiceIds.get(key))) {
                                        personalization.loggedChoiceIds.put(key, choiceId);
                                    }
                                    else {
                                        return;
                                    }
                                }
                                // Sending happens outside the lock and after the key is recorded,
                                // so if logEvent throws, the same choice is not sent again.
                                Bundle bundle = androidx.core.graphics.a_2.c("arm_key", key);
                                bundle.putString("arm_value", values.optString(key));
                                bundle.putString("personalization_id", entry.optString("personalizationId"));
                                // A missing armIndex is sent as -1.
                                bundle.putInt("arm_index", entry.optInt("armIndex", -1));
                                bundle.putString("group", entry.optString("group"));
                                DefaultEventLogger eventLogger = (DefaultEventLogger)logger;
                                eventLogger.logEvent("fp", "personalization_assignment", bundle);
                                Bundle choiceBundle = new Bundle();
                                choiceBundle.putString("_fpid", choiceId);
                                eventLogger.logEvent("fp", "_fpc", choiceBundle);
                            }
                        }
                    }
                }
                return;
            }
            case 26: {
                Context context = ((UpdateManager)this.b_3).context;
                Fragment fragment = (Fragment)this.c;
                ProfileCallbacks callbacks = (ProfileCallbacks)this.d_3;
                try {
                    // Tries the market URI first; any exception, not just a missing handler, moves
                    // on to the web link.
                    String uri = "market://details?id=" + context.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(uri));
                    intent.addFlags(268435456);
                    fragment.startActivity(intent);
                }
                catch(Exception exception) {
                    // Fall back to the store web page when no market app can open the link.
                    try {
                        String uri = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(uri));
                        intent.addFlags(268435456);
                        fragment.startActivity(intent);
                    }
                    catch(Exception fallbackException) {
                        // Both attempts failed, so the user is told through the callback instead.
                        callbacks.invoke("Unable to open Play Store. Please update manually.");
                    }
                }
                return;
            }
            default: {
                ChatWindow chatWindow = (ChatWindow)this.b_3;
                String internalId = (String)this.c;
                ChatStatus chatStatus = (ChatStatus)this.d_3;
                int defaultPosition = ChatWindow.DEFAULT_POSITION;
                // No message with this internal ID means no change and no notification.
                Pair pair = chatWindow.findMessageByInternalId(internalId);
                if(pair != null) {
                    Object second = pair.getSecond();
                    ChatBubbleData bubbleData = second instanceof ChatBubbleData ? ((ChatBubbleData)second) : null;
                    if(bubbleData != null) {
                        childOptions = bubbleData.getInteractiveChildOptions();
                    }
                    else {
                        childOptions = null;
                    }
                    if(childOptions != null) {
                        // Options stay visible only for ChatStatus.VISIBLE; any other status hides
                        // them.
                        if(chatStatus != ChatStatus.VISIBLE) {
                            z = false;
                        }
                        childOptions.visibility = z;
                    }
                    // The adapter is notified even when the message has no interactive options,
                    // with the status as payload.
                    RecyclerView.Adapter adapter = chatWindow.adapter;
                    if(adapter != null) {
                        int position = ((Number)pair.getFirst()).intValue();
                        adapter.notifyItemChanged(position, chatStatus);
                    }
                }
                return;
            }
        }
    }
}
