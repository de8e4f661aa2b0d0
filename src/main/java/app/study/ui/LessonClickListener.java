/*
 * Handles a tap on a lesson card. A locked lesson sends the user to the upgrade screen. Any other
 * lesson goes through AdUtils.showDetail with a LessonReadyCallback, which opens the lesson once
 * AdUtils reports completion.
 */
package app.study.ui;

import android.view.View;

import app.content.AdUtils;
import app.content.Logger;
import app.content.Navigator;
import app.model.Resource;

class LessonClickListener implements View.OnClickListener {

    final Resource lesson;
    final boolean locked;
    final UnitListAdapter adapter;

    LessonClickListener(UnitListAdapter adapter, boolean locked, Resource lesson) {
        this.adapter = adapter;
        this.locked = locked;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View v) {
        Logger.logInfo("start lesson");
        if (locked) {
            Navigator.startUpgrade(adapter.context);
        } else {
            AdUtils.showDetail(adapter.context, new LessonReadyCallback(this));
        }
    }
}
