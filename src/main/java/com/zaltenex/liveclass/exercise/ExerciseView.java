/*
 * Runs the answer card for a live-class exercise, either a single-choice question with two to five
 * options shown as A–E, or a free-text answer. The presenter drives it: showQuestionResult opens
 * the card, a checkbox or the text box enables the matching submit button, and submitting sends
 * the answer through presenter.commitAnswer and shows a "your answer" panel. When answers are
 * published, showAnswerResult builds a barrage message that compares the correct answer with
 * presenter.getAnswer() and closes the card. setPresenter must run before onCreateView, because
 * view creation calls presenter.reset().
 */
package com.zaltenex.liveclass.exercise;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.AnimationEffectUtil;
import com.zaltenex.liveclass.util.StringUtils;
import com.zaltenex.liveclass.widget.BarrageWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the listener for every checkbox, both buttons and the text box, so the callbacks
 * below tell their sources apart by identity or view id.
 */
public class ExerciseView extends Fragment implements TextWatcher,
        View.OnClickListener,
        CheckBox.OnCheckedChangeListener,
        ExerciseContract.View {

    /**
     * Must be set before onCreateView. It is used to commit and read back the student's answer and
     * to reset state when the view is created and destroyed.
     */
    private ExerciseContract.Presenter presenter;

    private View answerCard;
    private View objectiveView;
    private View subjectiveView;
    private View submitDoneView;
    private View barrageContainer;
    private TextView myAnswerText;
    /**
     * Filled in onCreateView in order A to E, with tags 1 to 5. That order decides which boxes
     * stay visible in showQuestionResult.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private Button submitButton;
    private EditText editText;
    private Button commitButton;
    private BarrageWindow barrageWindow;
    /**
     * Assigned near the end of onCreateView, after the barrage listener that uses it is
     * registered; that works because the listener only reads it when a callback fires later.
     */
    ImageView animView;

    /**
     * Takes the tag of the first checked box; onCheckedChanged keeps at most one box checked. The
     * tag is an Integer, so concatenating gives "1" to "5". For example, checking C gives tag 3,
     * so "3" is committed and "C" is shown. With nothing checked, nothing is sent and only a
     * warning is logged.
     */
    private void submitObjectiveAnswer() {
        String answerId = null;
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                answerId = "" + checkBox.getTag();
                break;
            }
        }
        if (!TextUtils.isEmpty(answerId)) {
            presenter.commitAnswer(answerId);
            StringBuffer showContent = new StringBuffer();
            // Maps the option id to its letter; any other id appends nothing and leaves the letter
            // blank.
            if ("1".equals(answerId)) {
                showContent.append("A");
            } else if ("2".equals(answerId)) {
                showContent.append("B");
            } else if ("3".equals(answerId)) {
                showContent.append("C");
            } else if ("4".equals(answerId)) {
                showContent.append("D");
            } else if ("5".equals(answerId)) {
                showContent.append("E");
            }
            showAnswerResult("您的答案：" + showContent + "，请等待老师公布正确答案");
        } else {
            Log.w("LC:ExerciseView", "onChooseCommitClick, answer is empty");
        }
    }

    /**
     * Hides both input panels and shows the submitted text. answerCard itself stays visible until
     * showExerciseStart hides it.
     */
    private void showAnswerResult(String content) {
        objectiveView.setVisibility(View.GONE);
        subjectiveView.setVisibility(View.GONE);
        submitDoneView.setVisibility(View.VISIBLE);
        myAnswerText.setText(content);
    }

    /**
     * The raw text, untrimmed, is committed and echoed. afterTextChanged already keeps the button
     * disabled for whitespace-only input, so the toast only covers text that is truly empty.
     */
    private void submitSubjectiveAnswer() {
        String answer = editText.getText().toString();
        if (!TextUtils.isEmpty(answer)) {
            presenter.commitAnswer(answer);
            showAnswerResult("您的答案：" + answer + "，请等待老师公布正确答案");
        } else {
            Toast.makeText(getActivity(), "请输入有效答案", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showExerciseStart(long exerciseId) {
        // Assumes the host activity is a LiveClassActivity; any other host fails this cast.
        LiveClassActivity activity = (LiveClassActivity) getActivity();
        activity.restoreActionBar();
        answerCard.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionResult(long exerciseId, int exerciseType, int count) {
        // Hides the rest of the activity's UI and resets the card before each new question, so
        // that answers from a previous question do not show through.
        LiveClassActivity activity = (LiveClassActivity) getActivity();
        activity.hideAll();
        answerCard.setVisibility(View.VISIBLE);
        submitDoneView.setVisibility(View.GONE);
        // Type 0 is free text. Clearing the text also fires afterTextChanged, which disables the
        // commit button; the explicit disable below keeps that state either way.
        if (exerciseType == 0) {
            objectiveView.setVisibility(View.GONE);
            subjectiveView.setVisibility(View.VISIBLE);
            editText.setText("");
            commitButton.setEnabled(false);
        } else {
            objectiveView.setVisibility(View.VISIBLE);
            subjectiveView.setVisibility(View.GONE);
            // Types 2 to 5 show that many options. Any other non-zero type falls back to 2. For
            // example, type 4 shows A to D and hides E.
            int showCount = 2;
            if (exerciseType == 2) {
                showCount = 2;
            } else if (exerciseType == 3) {
                showCount = 3;
            } else if (exerciseType == 4) {
                showCount = 4;
            } else if (exerciseType == 5) {
                showCount = 5;
            }
            int index = 0;
            for (CheckBox checkBox : checkBoxes) {
                checkBox.setVisibility(index++ < showCount ? View.VISIBLE : View.GONE);
                // Unchecking fires onCheckedChanged with false, which does nothing, so this reset
                // never re-enables submit.
                checkBox.setChecked(false);
            }
            submitButton.setEnabled(false);
        }
    }

    //  获取动画时长
    private int getAnimationDuration(AnimationDrawable animation) {
        // Adds up the per-frame durations of the animation-list in milliseconds, giving the length
        // of one pass. For example, six frames of 100 ms each give 600.
        int duration = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }
        return duration;
    }

    @Override
    public void showAnswerResult(long exerciseId, int exerciseType, int count, String answer) {
        String content = "正确答案：";
        BarrageWindow.ContentEntity contentEntity = new BarrageWindow.ContentEntity();
        contentEntity.setType(1);
        if (exerciseType == 0) {
            content = "正确答案：";
            contentEntity.setType(2);
            content += answer;
        } else if ("1".equals(answer)) {
            content += "A";
        } else if ("2".equals(answer)) {
            content += "B";
        } else if ("3".equals(answer)) {
            content += "C";
        } else if ("4".equals(answer)) {
            content += "D";
        } else if ("5".equals(answer)) {
            content += "E";
        }
        // Captured before the second line is added, so the green span covers only the
        // correct-answer line. For example, "正确答案：" plus "B" is 6 characters.
        int answerTextLength = content.length();
        String answerId2 = presenter.getAnswer();
        if (!StringUtils.isEmpty(answerId2)) {
            content += "\n";
            content += "您的答案：";
            if (exerciseType == 0) {
                //  主观
                content += answerId2;
            } else if ("1".equals(answerId2)) {
                content += "A";
            } else if ("2".equals(answerId2)) {
                content += "B";
            } else if ("3".equals(answerId2)) {
                content += "C";
            } else if ("4".equals(answerId2)) {
                content += "D";
            } else if ("5".equals(answerId2)) {
                content += "E";
            }
        }

        // The answer id is 0 for free text, 1 when the stored answer equals the published one
        // exactly, and 2 when they differ. It stays unset when the student gave no answer.
        if (exerciseType == 0) {
            contentEntity.setAnswerId(0);
        } else if (!StringUtils.isEmpty(answerId2) && answerId2.equals(answer)) {
            contentEntity.setAnswerId(1);
        } else if (!StringUtils.isEmpty(answerId2)) {
            contentEntity.setAnswerId(2);
        }

        // A failure while building or displaying the message is printed and then skipped, so the
        // card is still hidden below.
        try {
            SpannableString spanText = new SpannableString(content);
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#1cbf62")), 0, answerTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentEntity.setText(spanText);
            barrageWindow.display(getView(), contentEntity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Hides every panel, then reuses showExerciseStart to restore the action bar and hide the
        // card.
        objectiveView.setVisibility(View.GONE);
        subjectiveView.setVisibility(View.GONE);
        submitDoneView.setVisibility(View.GONE);
        showExerciseStart(0);
    }

    @Override
    public void showExerciseDetail(long exerciseId, int exerciseType, boolean isRight, String name, String imgUrl) {
        BarrageWindow.ContentEntity contentEntity = new BarrageWindow.ContentEntity();
        contentEntity.setTitle("学生答案广播");
        contentEntity.setType(3);
        contentEntity.setText(name + "：" + imgUrl);
        if (isRight) {
            contentEntity.setAnswerId(3);
        } else {
            contentEntity.setAnswerId(0);
        }
        barrageWindow.display(getView(), contentEntity);
    }

    @Override
    public void setPresenter(ExerciseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lc_fragment_exercise, container, false);
        answerCard = v.findViewById(R.id.channel_answer_card);
        objectiveView = answerCard.findViewById(R.id.answer_objective_view);
        subjectiveView = answerCard.findViewById(R.id.answer_subjective_view);
        submitDoneView = answerCard.findViewById(R.id.answer_submit_done_view);

        // These are parallel arrays: button i gets tag i+1, stored as an Integer, which
        // submitObjectiveAnswer turns back into "1" to "5".
        int[] checkBoxResIds = new int[]{R.id.answer_button_a, R.id.answer_button_b, R.id.answer_button_c, R.id.answer_button_d, R.id.answer_button_e};
        int[] tagIds = new int[]{1, 2, 3, 4, 5};
        for (int i = 0 ; i < checkBoxResIds.length ; i++) {
            CheckBox checkBox = (CheckBox) answerCard.findViewById(checkBoxResIds[i]);
            checkBox.setTag(tagIds[i]);
            checkBox.setOnCheckedChangeListener(this);
            checkBoxes.add(checkBox);
        }
        submitButton = (Button) answerCard.findViewById(R.id.answer_submit_button);
        submitButton.setOnClickListener(this);

        editText = (EditText) answerCard.findViewById(R.id.answer_edittext);
        editText.addTextChangedListener(this);
        commitButton = (Button) answerCard.findViewById(R.id.answer_edit_submit);
        commitButton.setOnClickListener(this);

        myAnswerText = (TextView) answerCard.findViewById(R.id.answer_my_answer);

        barrageContainer = v.findViewById(R.id.barrage_window);
        // The barrage window draws into the barrage_window container inside this layout.
        barrageWindow = new BarrageWindow(getActivity(), barrageContainer);

        // For statuses 1, 2 and 3 the listener shows a static first image and runs the effect from
        // AnimationEffectUtil. When that effect ends, it swaps in the matching frame animation,
        // plays it once, then stops it, hides the view and clears its background. Other statuses
        // do nothing.
        barrageWindow.setAnswerListener(new BarrageWindow.AnswerListener() {
            @Override
            public void onAnswerShown(int answerStatus) {
                switch (answerStatus) {
                    case 2:
                        animView.setBackgroundResource(R.drawable.lc_answer_error_6);
                        animView.setVisibility(View.VISIBLE);
                        AnimationEffectUtil.playEffect(animView, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The cast requires this resource to be an animation-list; the
                                // drawable is final so that the delayed runnable can stop it.
                                final AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.lc_answer_error);
                                animView.setBackgroundDrawable(drawable);
                                drawable.start();
                                // The delay equals one full pass of the frames, so the view is
                                // hidden just as the last frame finishes.
                                animView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        drawable.stop();
                                        animView.setVisibility(View.GONE);
                                        animView.setBackgroundDrawable(null);
                                    }
                                }, getAnimationDuration(drawable));
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        break;
                    case 3:
                        animView.setBackgroundResource(R.drawable.lc_answer_publish_1);
                        animView.setVisibility(View.VISIBLE);
                        AnimationEffectUtil.playEffect(animView, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                final AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.lc_answer_publish);
                                animView.setBackgroundDrawable(drawable);
                                drawable.start();
                                animView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        drawable.stop();
                                        animView.setVisibility(View.GONE);
                                        animView.setBackgroundDrawable(null);
                                    }
                                }, getAnimationDuration(drawable));
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        break;
                    case 1:
                        animView.setBackgroundResource(R.drawable.lc_answer_right_6);
                        animView.setVisibility(View.VISIBLE);
                        AnimationEffectUtil.playEffect(animView, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                final AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.lc_answer_right);
                                animView.setBackgroundDrawable(drawable);
                                drawable.start();
                                animView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        drawable.stop();
                                        animView.setVisibility(View.GONE);
                                        animView.setBackgroundDrawable(null);
                                    }
                                }, getAnimationDuration(drawable));
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnswerDismissed(int answerStatus) {

            }
        });

        animView = (ImageView) v.findViewById(R.id.answer_anim_view);
        // Clears presenter state for the new view. The card stays hidden until showQuestionResult
        // opens it.
        presenter.reset();
        answerCard.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets again when the view goes away, so each view lifetime starts and ends with a
        // cleared presenter.
        presenter.reset();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means whitespace-only input keeps the commit button disabled.
        commitButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Makes the boxes act like radio buttons. Unchecking the others re-enters this method with
        // false, which is ignored. If the user unchecks the only checked box, submit stays
        // enabled, and submitObjectiveAnswer then finds no answer and only logs.
        if (b) {
            for (CheckBox checkBox : checkBoxes) {
                checkBox.setChecked(checkBox == compoundButton);
            }
            submitButton.setEnabled(true);
        }
    }


    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the view id decides whether the choice or the typed
        // answer is submitted.
        int viewId = view.getId();
        if (viewId == R.id.answer_submit_button) {
            submitObjectiveAnswer();
        } else if (viewId == R.id.answer_edit_submit) {
            submitSubjectiveAnswer();
        }
    }
}
