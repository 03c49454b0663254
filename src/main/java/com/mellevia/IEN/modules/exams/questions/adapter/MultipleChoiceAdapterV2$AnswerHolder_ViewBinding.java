/*
 * Looks up each view of one multiple-choice answer row inside the row's root view and stores it in
 * the matching AnswerHolder field, and clears those same fields again on unbind. The constructor
 * has to run before the holder touches any of these fields, and unbind is the reverse step that
 * releases the views.
 */
package com.mellevia.IEN.modules.exams.questions.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellevia.IEN.R;
import com.mellevia.IEN.utils.MathView;

public class MultipleChoiceAdapterV2$AnswerHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; it is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private MultipleChoiceAdapterV2.AnswerHolder target;

  public MultipleChoiceAdapterV2$AnswerHolder_ViewBinding(MultipleChoiceAdapterV2.AnswerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the given class, and the quoted field name appears in that error.
    target.answerTitle = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'answerTitle'", TextView.class);
    target.answer_number = Utils.findRequiredViewAsType(source, R.id.answer_number, "field 'answer_number'", TextView.class);
    target.answer_title_math = Utils.findRequiredViewAsType(source, R.id.answer_title_math, "field 'answer_title_math'", MathView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.answerImage = Utils.findRequiredViewAsType(source, R.id.answer_image, "field 'answerImage'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.answer_cheked_icon = Utils.findRequiredViewAsType(source, R.id.answer_cheked_icon, "field 'answer_cheked_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceAdapterV2.AnswerHolder target = this.target;
    // unbind is one-shot: a second call throws instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the holder keeps no view
    // references after unbind.
    target.answerTitle = null;
    target.answer_number = null;
    target.answer_title_math = null;
    target.root_view = null;
    target.answerImage = null;
    target.checkBox = null;
    target.answer_cheked_icon = null;
  }
}
