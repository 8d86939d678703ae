package androidx.camera.core.processing;

import app.cert.CertPinning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import chat.adapters.FormButtonDelegate;
import chat.adapters.InputTextDelegate;
import chat.adapters.MediaInputDelegate;
import app.chat.model5.ChatBubbleData;
import app.chat.model5.ChatStatus;
import app.chat.model5.ZiaInteractiveChildOptions;
import app.chat5.ChatDateRangePickerViewData;
import app.diagnostics.PinningMechanism;
import app.diagnostics.NetworkEngineVariant;
import okhttp3.Request;
import network.interceptors.RetryInterceptor;
import app.ui.label.RichTextData;
import app.chat.model.ChatMediaInputFieldData;
import app.model.Item;
import app.profile2.ProfileCallbacks;
import app.jumbo.JumboAppCommunicator;
import analytics4.UpdateManager;

import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow;
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView;
import app.network.calls.ExecutorCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dispatches on kind to one of many deferred calls. Each kind fixes the types expected in first,
 * second and third; a wrong type fails with ClassCastException only when run, not when built.
 */
public final class DeferredCallRunnable implements Runnable {

    // The (AFj1uSDK, AFi1eSDK, Runnable) constructor built kind 16, AppsFlyer's own lambda; the library runs its own copy.
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Parameter order is first, second, kind, third, which differs from the order the fields are
     * declared in.
     */
    public DeferredCallRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        ZiaInteractiveChildOptions childOptions;
        // Read only by the default case, where it is cleared for any status other than VISIBLE.
        boolean z = true;
        switch(this.kind) {
            // kind 0 was camera-core DefaultSurfaceProcessor's own lambda; the library runs its own copy.
            // kind 1 was camera-core InternalImageProcessor's own lambda; the library runs its own copy.
            // kind 2 was camera-core SurfaceProcessorNode's own lambda; the library runs its own copy.
            // kind 3 was camera-core DualSurfaceProcessor's own lambda; the library runs its own copy.
            // kind 4 was camera-video AudioSource's own lambda; the library runs its own copy.
            // kind 5 was camera-video BufferedAudioStream's own lambda; the library runs its own copy.
            // kinds 6-7 were media3 Util's own future lambdas; the library runs its own copy.
            // kind 8 was media3 AudioRendererEventListener.EventDispatcher's own lambda; the library runs its own copy.
            // kind 9 was media3 DrmSessionEventListener.EventDispatcher's own lambda; the library runs its own copy.
            // kind 10 was media3 BasePreloadManager's own lambda; the library runs its own copy.
            // kind 11 was androidx.work Processor's own lambda; the library runs its own copy.
            // kind 12 was androidx.work WorkerUpdater's own lambda; the library runs its own copy.
            case 13: {
                CertPinning.INSTANCE.fetchCert(((RetryInterceptor)this.first).getTag(), ((CountDownLatch)this.second), ((Request)this.third).url().host(), NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING, PinningMechanism.NORMAL_FLOW);
                return;
            }
            // kinds 14-16 were AppsFlyer's own internal lambdas (AFb1rSDK, AFd1iSDK, AFj1uSDK); the library runs its own copy.
            case 17: {
                ExecutorCallback dispatcher = (ExecutorCallback)this.first;
                Call call = (Call)this.second;
                Throwable throwable = (Throwable)this.third;
                dispatcher.getCallback().onFailure(call, throwable);
                return;
            }
            case 18: {
                ExecutorCallback dispatcher = (ExecutorCallback)this.first;
                Call call = (Call)this.second;
                Response response = (Response)this.third;
                Callback delegate = dispatcher.getCallback();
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
            // kind 19 was Firebase Performance SessionManager's own lambda; the library runs its own copy.
            case 20: {
                Map properties = (Map)this.first;
                String eventName = (String)this.second;
                String eventCategory = (String)this.third;
                // Any failure building the JSON or tracking is logged, not thrown, so it never
                // escapes run().
                try {
                    JumboAppCommunicator.INSTANCE.saveEvent(eventName, eventCategory, new JSONObject(properties));
                }
                catch(Throwable throwable) {
                    JumboAppCommunicator.INSTANCE.reportException(throwable);
                }
                return;
            }
            // kinds 21-23 were Firebase Performance TransportManager's own metric-dispatch lambdas (protobuf builder internals); the library runs its own copy.
            case 24: {
                ChatDynamicFormView formView = (ChatDynamicFormView)this.first;
                Pair pair = (Pair)this.second;
                RichTextData richTextData = (RichTextData)this.third;
                RecyclerView recyclerView = formView.getRecyclerView();
                // With no RecyclerView nothing is updated, not even the data objects.
                if(recyclerView != null) {
                    Object itemValue = pair.getSecond();
                    // The same pair value is checked against three types; only the matching one is
                    // updated, each with its own payload.
                    Item item = itemValue instanceof Item ? ((Item)itemValue) : null;
                    if(item != null) {
                        item.cachedImage = richTextData;
                        RecyclerView currentRecyclerView = formView.getRecyclerView();
                        // Skipped while layout is being computed, when RecyclerView rejects change
                        // notifications; the data is still updated.
                        if(currentRecyclerView == null || !currentRecyclerView.isComputingLayout()) {
                            RecyclerView.Adapter adapter = formView.getAdapter();
                            if(adapter != null) {
                                adapter.notifyItemChanged(((Number)pair.getFirst()).intValue(), InputTextDelegate.InputPayload.RefreshPayload.INSTANCE);
                            }
                        }
                    }
                    Object dateRangeValue = pair.getSecond();
                    ChatDateRangePickerViewData dateRangeData = dateRangeValue instanceof ChatDateRangePickerViewData ? ((ChatDateRangePickerViewData)dateRangeValue) : null;
                    if(dateRangeData != null) {
                        dateRangeData.errorText = richTextData;
                        RecyclerView.Adapter adapter = formView.getAdapter();
                        if(adapter != null) {
                            adapter.notifyItemChanged(((Number)pair.getFirst()).intValue(), FormButtonDelegate.FormButtonPayload.ResetPayload.INSTANCE);
                        }
                    }
                    Object mediaInputValue = pair.getSecond();
                    ChatMediaInputFieldData mediaInputData = mediaInputValue instanceof ChatMediaInputFieldData ? ((ChatMediaInputFieldData)mediaInputValue) : null;
                    if(mediaInputData != null) {
                        mediaInputData.errorText = richTextData;
                        RecyclerView.Adapter adapter = formView.getAdapter();
                        if(adapter != null) {
                            adapter.notifyItemChanged(((Number)pair.getFirst()).intValue(), MediaInputDelegate.MediaInputPayload.StopPayload.INSTANCE);
                        }
                    }
                }
                return;
            }
            // kind 25 was Firebase Remote Config Personalization's own arm-logging lambda (scrambled internals); the library (a stubs/ stand-in here) does that itself.
            case 26: {
                Context context = ((UpdateManager)this.first).getContext();
                Fragment fragment = (Fragment)this.second;
                ProfileCallbacks callbacks = (ProfileCallbacks)this.third;
                try {
                    // Tries the market URI first; any exception, not just a missing handler, moves
                    // on to the web link.
                    String uri = "market://details?id=" + context.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(uri));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                }
                catch(Exception exception) {
                    // Fall back to the store web page when no market app can open the link.
                    try {
                        String uri = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(uri));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                ChatWindow chatWindow = (ChatWindow)this.first;
                String internalId = (String)this.second;
                ChatStatus chatStatus = (ChatStatus)this.third;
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
                    RecyclerView.Adapter adapter = chatWindow.getAdapter();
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
