/*
 * Sits between an activity and CreateQuizModule. Add and delete requests are passed down to the
 * module unchanged, and the module's four callbacks come back here and are relayed unchanged to
 * the activity.
 */
package com.elsator.android.views.quiz;

import com.elsator.android.data.model.Quiz;
import com.elsator.android.data.model.QuizOption;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

import java.util.ArrayList;

public final class CreateQuizViewModel  extends BaseViewModel implements CreateQuizModule.Listener {

    /**
     * The activity, held as a listener. It receives every result that the module reports through
     * this view model.
     */
    private final CreateQuizModule.Listener listener;

    private final CreateQuizModule module;

    @Override
    public void onAddQuizAPISuccess(final Quiz quiz) {
        this.listener.onAddQuizAPISuccess(quiz);
    }

    @Override
    public void onAddQuizAPIFailure(final int code, final String message) {
        this.listener.onAddQuizAPIFailure(code, message);
    }

    @Override
    public void onDeleteQuizAPISuccess() {
        this.listener.onDeleteQuizAPISuccess();
    }

    @Override
    public void onDeleteQuizAPIFailure(final int code, final String message) {

        this.listener.onDeleteQuizAPIFailure(code, message);
    }

    public final void addQuiz(final int videoId, final int timestamp, final String question,
                              final ArrayList<QuizOption> options) {

        this.module.addQuiz(videoId, timestamp, question, options);
    }

    public final void deleteQuiz(final String slug){

        this.module.deleteQuiz(slug);
    }

    public CreateQuizViewModel(final BaseActivity act) {
        super();

        // The view model registers itself, not the activity, as the module's listener, so every
        // result passes through the relaying overrides above.
        this.module = new CreateQuizModule((CreateQuizModule.Listener)this);
        // The activity passed in must implement CreateQuizModule.Listener, otherwise this cast
        // throws ClassCastException during construction.
        this.listener = (CreateQuizModule.Listener) act;
    }

}
