/*
 * Opens the lesson held by its click listener in the lesson viewer, titled with the lesson's name,
 * when AdUtils calls onComplete. It reaches the context through the listener's adapter.
 */
package app.study.ui;

import app.content.AdUtils;
import app.content.Navigator;

class LessonReadyCallback implements AdUtils.AdCallback {

    final LessonClickListener clickListener;

    LessonReadyCallback(LessonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete() {
        Navigator.startViewer(clickListener.adapter.context,
                Navigator.Destination.FRAGMENT_LESSON,
                clickListener.lesson,
                null,
                null,
                false,
                0,
                clickListener.lesson.name);
    }
}
