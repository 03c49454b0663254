/*
 * Renders a list of exam questions as cards, one per question, all built from a single inflated
 * layout that holds three sections: a plain question section, an arrange section and a matching
 * section. On each bind the question's type code picks one section to show and hides the other
 * two. The title goes either into a MathView or, through Html, into a TextView, and the question
 * image is resolved and loaded. The question's answer object is created if it has none, and
 * rendering of the answers is handed to a nested adapter chosen for that type. The adapter-level
 * fields viewHolder, imgPath, ienQuestionAnswers and QuestionTypeCode are overwritten on every
 * bind, so they only describe the card bound most recently.
 */
package com.mellevia.IEN.modules.exams.questions.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellevia.IEN.R;
import com.mellevia.IEN.model.DragAnswerModelV2;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;
import com.mellevia.IEN.model.SelfAssesmentAnswer;
import com.mellevia.IEN.modules.exams.FullScreenImage;
import com.mellevia.IEN.modules.exams.questions.MatchingQuestionsAdapterV2;
import com.mellevia.IEN.utils.MathView;
import com.mellevia.IEN.utils.Utils;
import com.mellevia.IEN.utils.custom.RtlGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose items are whole questions; every item uses the same view type and holder class, so
 * visibility has to be reset on each bind for whichever sections the previous question showed.
 */
public class QuestionViewAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate the choice circles, to start the full-screen image screen from the zoom
     * clicks and to build the nested answer adapters.
     */
    Context context;
    /**
     * Backing list for the adapter; getItemCount returns its size, and binding may store a new
     * answer object on its items, so those changes stay in the caller's list.
     */
    List<QuestionsAnswerModelV2.IenQuestion> ienQuestions;
    /**
     * Answers of the question bound most recently, replaced at the start of every bind; the
     * multi-choice and matching branches read it.
     */
    List<QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer> ienQuestionAnswers;
    /**
     * Type code of the question bound most recently; the if/else chain in onBindViewHolder
     * compares it with Utils.QuestionCodeType values, and a code matching none of them leaves the
     * holder's sections as they were.
     */
    int QuestionTypeCode;
    /**
     * Exam mode given to the constructor; only the self-assessment value makes the arrange and
     * matching branches pre-fill answer slots, and every nested adapter receives it.
     */
    int questionType;

    // take reference to arrange recycler adapter
    ArrangeRecyclerAdapter dragRecyclerAdapter;


    /**
     * Keeps the given list reference rather than a copy; the QuestionType argument is stored in
     * questionType, not in QuestionTypeCode, which binding fills per question.
     */
    public QuestionViewAdapterV2(List<QuestionsAnswerModelV2.IenQuestion> ienQuestions, Context context, int QuestionType) {
        this.questionType=QuestionType;
        this.ienQuestions = ienQuestions;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // One layout serves every question type because getItemViewType is not overridden; the
        // branches in onBindViewHolder switch its sections on and off.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.drag_question_layout, parent, false);
        return new QuestionHolder(row);
    }

    /**
     * Holder of the most recent bind, reassigned as the first step of each onBindViewHolder call.
     */
    QuestionHolder viewHolder;

    /**
     * Image URL resolved during a bind; at the end of the bind it is copied into the holder's own
     * imgPath, which the click listeners read.
     */
    String  imgPath;


    /**
     * Builds the shared title markup and a fresh answer object, then branches on the question's
     * type code to fill one layout section and attach the matching nested adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        viewHolder = (QuestionHolder) holder;
        // Read per question on every bind, because a recycled holder may be reused for a question
        // of another type.
        QuestionTypeCode = ienQuestions.get(position).getQuestionTypeCode();
        ienQuestionAnswers = ienQuestions.get(position).getQuestionAnswers();
        String title = ienQuestions.get(position).getTitle();
        // A null title becomes empty so the string operations below never run on null.
        if (title == null)
            title = "";

        title = !TextUtils.isEmpty(title) ? title.replaceAll("#", "#".toString()) : "";

        // Inserts the portal base URL right after each exact occurrence of <img src=" so that
        // inline images in the title load from the portal; for example src="files/a.png" becomes
        // the base URL followed by files/a.png.
        String codedTitle = title.replaceAll("<img src=\""
                        ,
                        "<img src=\""
                                +"https://portal.example/"
                );
        // The markup returned by Utils.getStringRightHtml goes before the title, and every branch
        // below renders this combined string.
        String htmlTitle = Utils.getStringRightHtml()+codedTitle;
        // Single-column vertical grid shared by the one-choice, multi-choice and true/false
        // branches; the arrange and short-answer branches create their own.
        RtlGridLayoutManager layoutManager = new RtlGridLayoutManager(context, 1, RecyclerView.VERTICAL, false);

        // Created on every bind but only stored on the question when it has no answer yet, so
        // whatever a user has already answered survives scrolling and rebinding.
        SelfAssesmentAnswer assesmentAnswer = new SelfAssesmentAnswer();
        assesmentAnswer.setQuestionId(ienQuestions.get(position).getId());
        assesmentAnswer.setQuestionTypeCode(ienQuestions.get(position).getQuestionTypeCode());

        // Makes web URLs in the plain title view clickable; LinkMovementMethod is what lets the
        // link spans react to taps.
        Linkify.addLinks(viewHolder.questionTitle, Linkify.WEB_URLS);
        viewHolder.questionTitle.setMovementMethod(LinkMovementMethod.getInstance());

        // Single-answer question: shows the plain question section and hides the arrange and
        // matching sections.
        if (QuestionTypeCode == Utils.QuestionCodeType.ONE_CHOICE.getValue()) {
            viewHolder.questionLayout.setVisibility(View.VISIBLE);
            viewHolder.dragLayout.setVisibility(View.GONE);
            viewHolder.multipleDragLayout.setVisibility(View.GONE);

            // A title containing <math, <sup or <table goes to the MathView, passed through
            // Utils.getMathVal and wrapped in a right-to-left body; any other title is stripped by
            // Utils.removeHtml and rendered as spans in the TextView.
            if (htmlTitle.contains("<math")||htmlTitle.contains("<sup")||htmlTitle.contains("<table")) {
                viewHolder.questionTitle_math.setVisibility(View.VISIBLE);
                viewHolder.questionTitle.setVisibility(View.GONE);
                viewHolder.questionTitle_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(htmlTitle) + "</body>");
            } else {
                viewHolder.questionTitle_math.setVisibility(View.GONE);
                viewHolder.questionTitle.setVisibility(View.VISIBLE);
                viewHolder.questionTitle.setText(fromHtml(Utils.removeHtml(htmlTitle)), TextView.BufferType.SPANNABLE);
             }


                // A path containing http anywhere is used as it is; any other path is appended to
                // the portal base URL, so uploads/q1.png becomes the base URL followed by
                // uploads/q1.png.
                if (ienQuestions.get(position).getImagePath() != null) {
                    viewHolder.questionImage.setVisibility(View.VISIBLE);

                    if (ienQuestions.get(position).getImagePath().contains("http")) {
                        imgPath = ienQuestions.get(position).getImagePath();
                    } else
                        imgPath = "https://portal.example/" + ienQuestions.get(position).getImagePath();
                    if (imgPath != null && imgPath.length() > 0) {
                        viewHolder.questionImage.setVisibility(View.VISIBLE);
                        viewHolder.linImg.setVisibility(View.VISIBLE);
                        Utils.loadImage(imgPath, viewHolder.questionImage, null);
                    } else {
                        viewHolder.questionImage.setVisibility(View.GONE);
                        viewHolder.linImg.setVisibility(View.GONE);
                    }

                    // The listener reads the holder's imgPath when clicked, not when it is set, so
                    // it opens the value copied into the holder at the end of this bind.
                    viewHolder.imgZoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(context, FullScreenImage.class);

                            i.putExtra("Imagepath", ((QuestionHolder) holder).imgPath);
                            context.startActivity(i);
                        }
                    });
                } else {
                    viewHolder.questionImage.setVisibility(View.GONE);
                    viewHolder.linImg.setVisibility(View.GONE);
                }
                // The fresh answer object starts with an empty answers list before it can become
                // the question's answer.
                assesmentAnswer.getAnswers().clear();
                if (ienQuestions.get(position).getAnswer() == null)
                    ienQuestions.get(position).setAnswer(assesmentAnswer);
            // The radio adapter gets the whole question, which by now carries an answer object,
            // rather than the separate answers list.
            RadioButtonAdapterV2 adapter = new RadioButtonAdapterV2(ienQuestions.get(position), context, questionType);
            viewHolder.answersList.setLayoutManager(layoutManager);
            viewHolder.answersList.setItemAnimator(new DefaultItemAnimator());
            viewHolder.answersList.setAdapter(adapter);

        } else if (QuestionTypeCode == Utils.QuestionCodeType.MULTI_CHOICE.getValue()) {
            viewHolder.questionLayout.setVisibility(View.VISIBLE);
            viewHolder.dragLayout.setVisibility(View.GONE);
            viewHolder.multipleDragLayout.setVisibility(View.GONE);

            if (htmlTitle.contains("<math")||htmlTitle.contains("<sup")||htmlTitle.contains("<table")) {
                viewHolder.questionTitle_math.setVisibility(View.VISIBLE);
                viewHolder.questionTitle.setVisibility(View.GONE);
                viewHolder.questionTitle_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(htmlTitle) + "</body>");
            } else {
                viewHolder.questionTitle_math.setVisibility(View.GONE);
                viewHolder.questionTitle.setVisibility(View.VISIBLE);
                viewHolder.questionTitle.setText(fromHtml(Utils.removeHtml(htmlTitle)), TextView.BufferType.SPANNABLE);
             }
                if (ienQuestions.get(position).getImagePath() != null) {
                    viewHolder.questionImage.setVisibility(View.VISIBLE);

                    if (ienQuestions.get(position).getImagePath().contains("http")) {
                        imgPath = ienQuestions.get(position).getImagePath();
                    } else
                        imgPath = "https://portal.example/" + ienQuestions.get(position).getImagePath();
                    if (imgPath != null && imgPath.length() > 0) {
                        viewHolder.questionImage.setVisibility(View.VISIBLE);
                        viewHolder.linImg.setVisibility(View.VISIBLE);
                        Utils.loadImage(imgPath, viewHolder.questionImage, null);
                    } else {
                        viewHolder.questionImage.setVisibility(View.GONE);
                        viewHolder.linImg.setVisibility(View.GONE);
                    }

                    viewHolder.imgZoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(context, FullScreenImage.class);

                            i.putExtra("Imagepath", ((QuestionHolder) holder).imgPath);
                            context.startActivity(i);
                        }
                    });
                } else {
                    viewHolder.questionImage.setVisibility(View.GONE);
                    viewHolder.linImg.setVisibility(View.GONE);
                }
                assesmentAnswer.getAnswers().clear();
                if (ienQuestions.get(position).getAnswer() == null)
                    ienQuestions.get(position).setAnswer(assesmentAnswer);

            // Unlike the radio and true/false adapters, this one is given ienQuestionAnswers,
            // which was filled from the same question at the start of the bind.
            MultipleChoiceAdapterV2 adapter = new MultipleChoiceAdapterV2(ienQuestionAnswers, ienQuestions.get(position), context, questionType,null);
            viewHolder.answersList.setLayoutManager(layoutManager);
            viewHolder.answersList.setItemAnimator(new DefaultItemAnimator());
            viewHolder.answersList.setAdapter(adapter);

        } else if (QuestionTypeCode == Utils.QuestionCodeType.TRUE_FALSE.getValue()) {
            viewHolder.questionLayout.setVisibility(View.VISIBLE);
            viewHolder.dragLayout.setVisibility(View.GONE);
            viewHolder.multipleDragLayout.setVisibility(View.GONE);
            if (htmlTitle.contains("<math")||htmlTitle.contains("<sup")||htmlTitle.contains("<table")) {
                viewHolder.questionTitle_math.setVisibility(View.VISIBLE);
                viewHolder.questionTitle.setVisibility(View.GONE);
                viewHolder.questionTitle_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(htmlTitle) + "</body>");
            } else {
                viewHolder.questionTitle_math.setVisibility(View.GONE);
                viewHolder.questionTitle.setVisibility(View.VISIBLE);
                viewHolder.questionTitle.setText(fromHtml(Utils.removeHtml(htmlTitle)), TextView.BufferType.SPANNABLE);
             }
            // Clearing happens before the image step here, which has no effect on the result
            // because the image code does not touch the answer object.
            assesmentAnswer.getAnswers().clear();
                if (ienQuestions.get(position).getImagePath() != null) {
                    viewHolder.questionImage.setVisibility(View.VISIBLE);

                    if (ienQuestions.get(position).getImagePath().contains("http")) {
                        imgPath = ienQuestions.get(position).getImagePath();
                    } else
                        imgPath = "https://portal.example/" + ienQuestions.get(position).getImagePath();
                    if (imgPath != null && imgPath.length() > 0) {
                        viewHolder.questionImage.setVisibility(View.VISIBLE);
                        viewHolder.linImg.setVisibility(View.VISIBLE);
                        Utils.loadImage(imgPath, viewHolder.questionImage, null);
                    } else {
                        viewHolder.questionImage.setVisibility(View.GONE);
                        viewHolder.linImg.setVisibility(View.GONE);
                    }

                    viewHolder.imgZoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(context, FullScreenImage.class);

                            i.putExtra("Imagepath", ((QuestionHolder) holder).imgPath);
                            context.startActivity(i);
                        }
                    });
                } else {
                    viewHolder.questionImage.setVisibility(View.GONE);
                    viewHolder.linImg.setVisibility(View.GONE);
                }
                if (ienQuestions.get(position).getAnswer() == null)
                    ienQuestions.get(position).setAnswer(assesmentAnswer);

            // The true/false adapter receives the whole question, which now carries an answer
            // object.
            TrueFalseAdapterV2 adapter = new TrueFalseAdapterV2(ienQuestions.get(position), context, questionType);
            viewHolder.answersList.setLayoutManager(layoutManager);
            viewHolder.answersList.setItemAnimator(new DefaultItemAnimator());
            viewHolder.answersList.setAdapter(adapter);

        } else if (QuestionTypeCode == Utils.QuestionCodeType.ARRANGE.getValue()) {
            // add choices circles to UI
            LinearLayout mTopChoiceColoredCircles = viewHolder.dragLayout.findViewById(R.id
                    .drag_top_colored_choices_view);
            // A recycled holder still has the circles of the question it showed before, so they
            // are removed before one circle per answer is added.
            mTopChoiceColoredCircles.removeAllViews();
            // One circle per answer in order; for example, four answers give circles numbered 1 to
            // 4, and addChoiceCricle draws nothing for an index above 7.
            for (int index = 0; index < ienQuestions.get(position).getQuestionAnswers().size(); index++) {
               addChoiceCricle(mTopChoiceColoredCircles, index);
            }

            // Arrange question: shows only the arrange section, whose title views are separate
            // from those of the plain section.
            viewHolder.questionLayout.setVisibility(View.GONE);
            viewHolder.dragLayout.setVisibility(View.VISIBLE);
            viewHolder.multipleDragLayout.setVisibility(View.GONE);
            if (htmlTitle.contains("<math")||htmlTitle.contains("<sup")||htmlTitle.contains("<table")) {
                viewHolder.dragquestionTitle1.setVisibility(View.GONE);
                viewHolder.dragquestionTitle1_math.setVisibility(View.VISIBLE);
                viewHolder.dragquestionTitle1_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(htmlTitle) + "</body>");
            } else {
                viewHolder.dragquestionTitle1.setVisibility(View.VISIBLE);
                viewHolder.dragquestionTitle1_math.setVisibility(View.GONE);
                // Goes straight to fromHtml, which applies Utils.removeHtml itself before parsing.
                viewHolder.dragquestionTitle1.setText(fromHtml(htmlTitle), TextView.BufferType.SPANNABLE);
            }

            RtlGridLayoutManager dragLayoutManager = new RtlGridLayoutManager(context, 1, RecyclerView.VERTICAL, false);

              // make answer and choices
            if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {

                List<Long> choices = new ArrayList<>();
                if (ienQuestions.get(position) != null) {
                    for (int index=0;index<ienQuestions.get(position).getQuestionAnswers().size();index++)
                        choices.add(new Long(0));
                }
                assesmentAnswer.setAnswers(choices);
                if (ienQuestions.get(position).getAnswer() == null)
                    ienQuestions.get(position).setAnswer(assesmentAnswer);
            }

            // The field keeps the adapter of the arrange question bound most recently; each
            // arrange bind replaces it.
            dragRecyclerAdapter = new ArrangeRecyclerAdapter(ienQuestions.get(position), context, questionType);

            viewHolder.draganswersList.setLayoutManager(dragLayoutManager);
            viewHolder.draganswersList.setItemAnimator(new DefaultItemAnimator());
            viewHolder.draganswersList.setAdapter(dragRecyclerAdapter);


        } else if (QuestionTypeCode == Utils.QuestionCodeType.SHORT_ANSWER.getValue()) {
            viewHolder.questionLayout.setVisibility(View.VISIBLE);
            viewHolder.dragLayout.setVisibility(View.GONE);
            viewHolder.multipleDragLayout.setVisibility(View.GONE);

            if (htmlTitle.contains("<math")||htmlTitle.contains("<sup")||htmlTitle.contains("<table")) {
                viewHolder.questionTitle_math.setVisibility(View.VISIBLE);
                viewHolder.questionTitle.setVisibility(View.GONE);
                viewHolder.questionTitle_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(htmlTitle) + "</body>");
            } else {
                viewHolder.questionTitle_math.setVisibility(View.GONE);
                viewHolder.questionTitle.setVisibility(View.VISIBLE);
                viewHolder.questionTitle.setText(fromHtml(Utils.removeHtml(htmlTitle)), TextView.BufferType.SPANNABLE);
            }

                if (ienQuestions.get(position).getImagePath() != null) {
                    viewHolder.questionImage.setVisibility(View.VISIBLE);

                    if (ienQuestions.get(position).getImagePath().contains("http")) {
                        imgPath = ienQuestions.get(position).getImagePath();
                    } else
                        imgPath = "https://portal.example/" + ienQuestions.get(position).getImagePath();
                    if (imgPath != null && imgPath.length() > 0) {
                        viewHolder.questionImage.setVisibility(View.VISIBLE);
                        viewHolder.linImg.setVisibility(View.VISIBLE);
                        Utils.loadImage(imgPath, viewHolder.questionImage, null);
                    } else {
                        viewHolder.questionImage.setVisibility(View.GONE);
                        viewHolder.linImg.setVisibility(View.GONE);
                    }

                    viewHolder.imgZoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(context, FullScreenImage.class);

                            i.putExtra("Imagepath", ((QuestionHolder) holder).imgPath);
                            context.startActivity(i);
                        }
                    });
                } else {
                    viewHolder.questionImage.setVisibility(View.GONE);
                    viewHolder.linImg.setVisibility(View.GONE);
                }
                assesmentAnswer.getAnswersTitles().clear();
                if (ienQuestions.get(position).getAnswer() == null)
                    ienQuestions.get(position).setAnswer(assesmentAnswer);

            // The short-answer adapter receives the whole question together with its answer
            // object.
            ShortAnswerAdapterV2 adapter = new ShortAnswerAdapterV2(ienQuestions.get(position), context, questionType);
            RtlGridLayoutManager shortAnswerLayoutManager = new RtlGridLayoutManager(context, 1, RecyclerView.VERTICAL, false);
            viewHolder.answersList.setLayoutManager(shortAnswerLayoutManager);
            viewHolder.answersList.setItemAnimator(new DefaultItemAnimator());
            viewHolder.answersList.setAdapter(adapter);

        }else if (QuestionTypeCode == Utils.QuestionCodeType.MATCH.getValue()) {

                if (ienQuestions.get(position).getImagePath() != null) {
                    viewHolder.questionImageMultiple.setVisibility(View.VISIBLE);

                    if (ienQuestions.get(position).getImagePath().contains("http")) {
                        imgPath = ienQuestions.get(position).getImagePath();
                    } else
                        imgPath = "https://portal.example/" + ienQuestions.get(position).getImagePath();

                     if (!TextUtils.isEmpty(imgPath)) {
                    if (imgPath != null && imgPath.length() > 0) {
                        viewHolder.questionImageMultiple.setVisibility(View.VISIBLE);
                        viewHolder.linImg_multiple_drag.setVisibility(View.VISIBLE);
                        Utils.loadImage(imgPath, viewHolder.questionImageMultiple, null);
                    } else {
                        viewHolder.questionImageMultiple.setVisibility(View.GONE);
                        viewHolder.linImg_multiple_drag.setVisibility(View.GONE);
                    }

                    viewHolder.imgZoom_multiple_drag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(context, FullScreenImage.class);

                            i.putExtra("Imagepath", ((QuestionHolder) holder).imgPath);
                            context.startActivity(i);
                        }
                    });
                }
                } else {
                    // Without an image path both the container and the image of the matching
                    // section are hidden; imgPath keeps its earlier value in this case.
                    viewHolder.linImg_multiple_drag.setVisibility(View.GONE);
                    viewHolder.questionImageMultiple.setVisibility(View.GONE);
                }

            viewHolder.questionLayout.setVisibility(View.GONE);
            viewHolder.dragLayout.setVisibility(View.GONE);
            viewHolder.multipleDragLayout.setVisibility(View.VISIBLE);
               // Answers are split between two lists so that each side of the matching screen gets
               // its own RecyclerView.
               ArrayList<DragAnswerModelV2> leftAnswers = new ArrayList<>();
            ArrayList<DragAnswerModelV2> rightAnswers = new ArrayList<>();

            if (htmlTitle.contains("<math")||htmlTitle.contains("<sup")||htmlTitle.contains("<table"))  {
                viewHolder.multipleDragQuestionTxt1_math.setVisibility(View.VISIBLE);
                viewHolder.multipleDragQuestionTxt.setVisibility(View.GONE);
                viewHolder.multipleDragQuestionTxt1_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(htmlTitle) + "</body>");
            } else {
                viewHolder.multipleDragQuestionTxt1_math.setVisibility(View.GONE);
                viewHolder.multipleDragQuestionTxt.setVisibility(View.VISIBLE);
                viewHolder.multipleDragQuestionTxt.setText(fromHtml(Utils.removeHtml(htmlTitle)), TextView.BufferType.SPANNABLE);
             }

            // Turns each answer into a drag model with its id, title and image path.
            for (int index = 0; index < ienQuestionAnswers.size(); index++) {

                DragAnswerModelV2 dragAnswersModel = new DragAnswerModelV2();
                // The id is formatted as a double, so an id of 12 is stored as the string 12.0.
                dragAnswersModel.setAnswerId(Double.toString(ienQuestionAnswers.get(index).getId()));
                dragAnswersModel.setAnswerTitle(ienQuestionAnswers.get(index).getTitle());
                dragAnswersModel.setAnswerImage(ienQuestionAnswers.get(index).getPath());

                // Only an answer whose isleft() is non-null and true goes to the left list; a null
                // or false value puts it in the right list.
                if (ienQuestionAnswers.get(index).isleft() != null && ienQuestionAnswers.get(index).isleft())
                leftAnswers.add(dragAnswersModel);
                else
                rightAnswers.add(dragAnswersModel);
            }

            // In self-assessment mode the answer starts with two zeros per right-side answer, so
            // three right-side answers give six zeros.
            if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                List<Long> choices = new ArrayList<>();
                for (int index = 0; index < rightAnswers.size() * 2; index++) {
                    choices.add(new Long(0));

                }
                assesmentAnswer.setAnswers(choices);
                if (ienQuestions.get(position).getAnswer() == null)
                    ienQuestions.get(position).setAnswer(assesmentAnswer);
            }


            // The top list shows the right-side answers with the flag false and the bottom list
            // shows the left-side answers with the flag true; both adapters share the same
            // question and its answer object.
            MatchingQuestionsAdapterV2 topAdapter = new MatchingQuestionsAdapterV2(
                    rightAnswers, false, ienQuestions.get(position), context, questionType);
            MatchingQuestionsAdapterV2 bottomAdapter = new MatchingQuestionsAdapterV2(leftAnswers, true,
                    ienQuestions.get(position), context, questionType);
            // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can
            // be attached to only one RecyclerView at a time.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);


            viewHolder.topRecyclerView.setLayoutManager(linearLayoutManager);
            viewHolder.bottomRecyclerView.setLayoutManager(linearLayoutManager2);
            viewHolder.topRecyclerView.setAdapter(topAdapter);
            viewHolder.bottomRecyclerView.setAdapter(bottomAdapter);
        }

        // Copies the adapter-level imgPath into this holder, and the zoom and image click
        // listeners read it from there.
        viewHolder.imgPath = imgPath;
        Log.d("imgPath", "" + imgPath);
    }

    /**
     * Inflates one numbered colour circle and inserts it at position index; indices 0 to 7 each
     * have their own colour and the label index + 1, and any other index matches no case, so
     * nothing is added.
     */
    void addChoiceCricle(LinearLayout supplyChoicesViewGroup, int index) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the view has no layout params of its own, and each addView
        // call below supplies wrap-content params.
        View choiceCircleItemView = mInflater.inflate(R.layout.choice_circle_arrange, null);
        TextView numbers = choiceCircleItemView.findViewById(R.id.arr_choice_txt);
        ImageView imageView = choiceCircleItemView.findViewById(R.id.choice_img);

        // Each case inserts at a position equal to its index, which works only when circles are
        // added in order 0, 1, 2… into an emptied group, as the arrange branch does after
        // removeAllViews.
        switch (index) {
            case 0:
                imageView.setBackgroundResource(R.drawable.circle_red_shape);
                numbers.setText("1");
                supplyChoicesViewGroup.addView(choiceCircleItemView, 0, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 1:
                imageView.setBackgroundResource(R.drawable.circle_orange_shape);
                numbers.setText("2");
                supplyChoicesViewGroup.addView(choiceCircleItemView, 1, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.circle_yellow_shape);
                numbers.setText("3");
                supplyChoicesViewGroup.addView(choiceCircleItemView, 2, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;

            case 3:
                imageView.setBackgroundResource(R.drawable.circle_green_shape);
                numbers.setText("4");
                supplyChoicesViewGroup.addView(choiceCircleItemView, 3, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 4:

                imageView.setBackgroundResource(R.drawable.circle_blue_shape);
                numbers.setText("5");
                supplyChoicesViewGroup.addView(choiceCircleItemView, 4, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;

            case 5:
                imageView.setBackgroundResource(R.drawable.circle_mov_shape);
                numbers.setText("6");
                supplyChoicesViewGroup.addView(choiceCircleItemView, 5, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;

            case 6:
                imageView.setBackgroundResource(R.drawable.circle_trqu_shape);
                numbers.setText("7");
                supplyChoicesViewGroup.addView(choiceCircleItemView, 6, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;

            case 7:
                // The eighth circle has a black background, so its number is turned white when a
                // context is present.
                imageView.setBackgroundResource(R.drawable.circle_black_shape);
                numbers.setText("8");
    if (context!=null)
                numbers.setTextColor(context.getResources().getColor(R.color.white));
                supplyChoicesViewGroup.addView(choiceCircleItemView, 7, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
        }

    }

    /**
     * One card per question in the backing list.
     */
    @Override
    public int getItemCount() {
        return ienQuestions.size();
    }


    /**
     * Holds the views of all three sections, bound by ButterKnife; onBindViewHolder picks which
     * section shows and fills it.
     */
    public class QuestionHolder extends RecyclerView.ViewHolder {

        // Views for the one choice layout
        @BindView(R.id.question_title)
        TextView questionTitle;
        /**
         * MathView used instead of questionTitle when the title contains math, superscript or
         * table markup.
         */
        @BindView(R.id.question_title_math)
        MathView questionTitle_math;


        @BindView(R.id.question_image)
        ImageView questionImage;
        /**
         * Image of the matching section; its visibility and loading are handled apart from
         * questionImage.
         */
        @BindView(R.id.question_image_multiple_drag)
        ImageView questionImageMultiple;
        /**
         * Answer list of the plain question section, filled by the radio, multi-choice, true/false
         * or short-answer adapter.
         */
        @BindView(R.id.recyclerAnswers)
        RecyclerView answersList;
        @BindView(R.id.question_layout)
        RelativeLayout questionLayout;

        /**
         * Zoom buttons whose click listeners are set during binding, not in this constructor.
         */
        @BindView(R.id.imgzoom)
        public ImageView imgZoom;
        @BindView(R.id.imgzoom_multiple_drag)
        public ImageView imgZoom_multiple_drag;

        /**
         * Containers hidden together with their images when a question has no image path.
         */
        @BindView(R.id.linimg)
        public LinearLayout linImg;
        @BindView(R.id.linimg_multiple_drag)
        public LinearLayout linImg_multiple_drag;
        // Views for drag layout
        @BindView(R.id.recyclerAnswers1)
        RecyclerView draganswersList;
        @BindView(R.id.question_title1)
        TextView dragquestionTitle1;
        @BindView(R.id.question_title1_math)
        MathView dragquestionTitle1_math;

        @BindView(R.id.drag_layout)
        RelativeLayout dragLayout;

        /**
         * Section shown only for matching questions, holding the top and bottom answer lists.
         */
        @BindView(R.id.multiple_drag_layout)
        RelativeLayout multipleDragLayout;
        @BindView(R.id.question_title_multiple_drag)
        TextView multipleDragQuestionTxt;
        @BindView(R.id.question_title_multiple_drag_math)
        MathView multipleDragQuestionTxt1_math;

        @BindView(R.id.top_recycler)
        RecyclerView topRecyclerView;
        @BindView(R.id.bottom_recycler)
        RecyclerView bottomRecyclerView;

        // the image of the question this card shows (the adapter's imgPath is the last bound card's)
        String imgPath;

        /**
         * ButterKnife.bind has to run first, because the annotated fields stay null until then and
         * the listeners below are set on them.
         */
        QuestionHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
            // Opens the full-screen image only when the image is visible, passing the holder's
            // imgPath as read at click time.
            questionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (questionImage.getVisibility() == View.VISIBLE) {
                        Intent i = new Intent(context, FullScreenImage.class);
                        questionImage.buildDrawingCache();
                        questionImage.getDrawingCache();
                        i.putExtra("Imagepath", imgPath);
                        context.startActivity(i);
                    }
                }
            });

            // Unlike the listener above, this one starts the full-screen screen without checking
            // visibility.
            questionImageMultiple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, FullScreenImage.class);
                    questionImageMultiple.buildDrawingCache();
                    questionImageMultiple.getDrawingCache();
                    i.putExtra("Imagepath", imgPath);
                    context.startActivity(i);
                }
            });
        }


    }

    /**
     * Strips markup with Utils.removeHtml and parses the rest into spans; from API 24 it uses the
     * two-argument call with FROM_HTML_MODE_LEGACY, and on older versions the one-argument call.
     * The lint suppression covers the call that is gated by the version check.
     */
    @SuppressLint("NewApi")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(Utils.removeHtml(html), Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(Utils.removeHtml(html));
        }
    }
}
