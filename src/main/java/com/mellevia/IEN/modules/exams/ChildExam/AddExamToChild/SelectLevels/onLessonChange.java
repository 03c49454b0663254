/*
 * Callback that receives the current non-null picks, ordered from the first row to the last, each
 * time InitLevels recomputes them.
 */
package com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.SelectLevels;

import com.mellevia.IEN.model.Tree;

import java.util.List;

public interface onLessonChange {
    void onLessonIdChange(List<Tree> stages);
}
