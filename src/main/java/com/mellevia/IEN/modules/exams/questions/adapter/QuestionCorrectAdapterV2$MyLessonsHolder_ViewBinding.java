/*
 * Finds the cell view and the divider view of one answer-result cell inside its root view and
 * stores them in the holder, then clears both fields again on unbind.
 */
package com.mellevia.IEN.modules.exams.questions.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellevia.IEN.R;

public class QuestionCorrectAdapterV2$MyLessonsHolder_ViewBinding implements Unbinder {
  private QuestionCorrectAdapterV2.MyLessonsHolder target;

  public QuestionCorrectAdapterV2$MyLessonsHolder_ViewBinding(QuestionCorrectAdapterV2.MyLessonsHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, naming the field in the message.
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_diveder = Utils.findRequiredView(source, R.id.ll_diveder, "field 'll_diveder'");
  }

  @Override
  public void unbind() {
    QuestionCorrectAdapterV2.MyLessonsHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.ll_diveder = null;
  }
}
