/*
 * Finds every view of one question page inside its root view and stores it in the QuestionHolder,
 * and on unbind nulls each of those fields again. The constructor looks up 19 views, and unbind
 * clears the same 19. The views fall into groups by id: the answer list, title, math title, zoom
 * icon, image container and image; a second answer list with its own title and math title; three
 * layout containers; and a set of top and bottom lists, title, math title, image, zoom icon and
 * image container whose ids end in multiple_drag. Several field names differ from their ids, so
 * search by id when changing the layout. All lookups are required, so the question layout must
 * contain every id here, even for groups a given question leaves hidden.
 */
package com.mellevia.IEN.modules.exams.questions.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellevia.IEN.R;
import com.mellevia.IEN.utils.MathView;

public class QuestionViewAdapterV2$QuestionHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which marks the bindings as released.
   */
  private QuestionViewAdapterV2.QuestionHolder target;

  public QuestionViewAdapterV2$QuestionHolder_ViewBinding(QuestionViewAdapterV2.QuestionHolder target, View source) {
    this.target = target;

    // answersList is bound to the id recyclerAnswers.
    target.answersList = Utils.findRequiredViewAsType(source, R.id.recyclerAnswers, "field 'answersList'", RecyclerView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.questionTitle_math = Utils.findRequiredViewAsType(source, R.id.question_title_math, "field 'questionTitle_math'", MathView.class);
    target.imgZoom = Utils.findRequiredViewAsType(source, R.id.imgzoom, "field 'imgZoom'", ImageView.class);
    target.linImg = Utils.findRequiredViewAsType(source, R.id.linimg, "field 'linImg'", LinearLayout.class);
    target.questionImage = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'questionImage'", ImageView.class);
    // draganswersList maps to recyclerAnswers1 and dragquestionTitle1 maps to question_title1, so
    // these names follow neither id.
    target.draganswersList = Utils.findRequiredViewAsType(source, R.id.recyclerAnswers1, "field 'draganswersList'", RecyclerView.class);
    target.dragquestionTitle1 = Utils.findRequiredViewAsType(source, R.id.question_title1, "field 'dragquestionTitle1'", TextView.class);
    target.dragquestionTitle1_math = Utils.findRequiredViewAsType(source, R.id.question_title1_math, "field 'dragquestionTitle1_math'", MathView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", RelativeLayout.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragLayout'", RelativeLayout.class);
    target.multipleDragLayout = Utils.findRequiredViewAsType(source, R.id.multiple_drag_layout, "field 'multipleDragLayout'", RelativeLayout.class);
    // The text field multipleDragQuestionTxt maps to question_title_multiple_drag, while its math
    // field carries a 1 that the id lacks.
    target.multipleDragQuestionTxt = Utils.findRequiredViewAsType(source, R.id.question_title_multiple_drag, "field 'multipleDragQuestionTxt'", TextView.class);
    target.multipleDragQuestionTxt1_math = Utils.findRequiredViewAsType(source, R.id.question_title_multiple_drag_math, "field 'multipleDragQuestionTxt1_math'", MathView.class);
    // topRecyclerView and bottomRecyclerView are bound to top_recycler and bottom_recycler.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recycler, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recycler, "field 'bottomRecyclerView'", RecyclerView.class);
    target.questionImageMultiple = Utils.findRequiredViewAsType(source, R.id.question_image_multiple_drag, "field 'questionImageMultiple'", ImageView.class);
    target.imgZoom_multiple_drag = Utils.findRequiredViewAsType(source, R.id.imgzoom_multiple_drag, "field 'imgZoom_multiple_drag'", ImageView.class);
    target.linImg_multiple_drag = Utils.findRequiredViewAsType(source, R.id.linimg_multiple_drag, "field 'linImg_multiple_drag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionViewAdapterV2.QuestionHolder target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is released here so the holder holds no views once unbound.
    target.answersList = null;
    target.questionTitle = null;
    target.questionTitle_math = null;
    target.imgZoom = null;
    target.linImg = null;
    target.questionImage = null;
    target.draganswersList = null;
    target.dragquestionTitle1 = null;
    target.dragquestionTitle1_math = null;
    target.questionLayout = null;
    target.dragLayout = null;
    target.multipleDragLayout = null;
    target.multipleDragQuestionTxt = null;
    target.multipleDragQuestionTxt1_math = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.questionImageMultiple = null;
    target.imgZoom_multiple_drag = null;
    target.linImg_multiple_drag = null;
  }
}
