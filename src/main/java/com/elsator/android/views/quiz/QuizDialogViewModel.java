/*
 * Connects a DialogFragment with QuizDialogModule. Fetch and submit calls go down to the module
 * unchanged, and each of the module's four callbacks is relayed unchanged to the fragment.
 */
package com.elsator.android.views.quiz;

import androidx.fragment.app.DialogFragment;

import com.elsator.android.data.model.QuizAPIResponse;
import com.elsator.android.views.base.BaseViewModel;

public final class QuizDialogViewModel  extends BaseViewModel implements QuizDialogModule.Listener {

    /**
     * Created in the constructor with this view model as its listener, and exposed through
     * getModule.
     */
    private final QuizDialogModule module;
    /**
     * The fragment, held as a listener. It receives every relayed result and is returned by
     * getListener.
     */
    private final QuizDialogModule.Listener listener;

    @Override
    public void onQuizAPISuccess(final QuizAPIResponse response) {
        this.listener.onQuizAPISuccess(response);
    }

    @Override
    public void onQuizAPIFailure(final int code, final String message) {
        this.listener.onQuizAPIFailure(code, message);
    }

    @Override
    public void onQuizSubmitAPISuccess(final QuizAPIResponse response) {
        this.listener.onQuizSubmitAPISuccess(response);
    }

    @Override
    public void onQuizSubmitAPIFailure(final int code, final String message) {
        this.listener.onQuizSubmitAPIFailure(code, message);
    }

    public final void fetchQuizDetails() {

        module.fetchQuizDetails();
    }

    public final void submitQuizDetails(final int questionId, final boolean skip,
                                        final int optionId) {

        this.module.submitQuizDetails(questionId, skip, optionId);
    }

    public final QuizDialogModule.Listener getListener() {
        return listener;
    }

    public final QuizDialogModule getModule() {
        return module;
    }

    /**
     * The fragment must implement QuizDialogModule.Listener, or the cast throws
     * ClassCastException. The module is built with this view model as its listener, so results
     * pass through the relays above before they reach the fragment.
     */
    public QuizDialogViewModel(final DialogFragment frag) {
        super();

        this.module = new QuizDialogModule((QuizDialogModule.Listener)this);
        this.listener = (QuizDialogModule.Listener) frag;
    }

}
