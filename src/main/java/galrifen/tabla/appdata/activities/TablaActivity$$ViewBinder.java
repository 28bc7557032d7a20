/*
 * Wires the activity's view fields and event handlers to the views of the laid-out screen.
 * ButterKnife calls bind with a finder and a source to look up each view by id, store it in the
 * matching field of the target activity, and attach a listener that forwards to a target method.
 * There are twelve views: click listeners call the config, play and record methods, and touch
 * listeners call the six pad methods. unbind nulls the same twelve fields once the views should no
 * longer be held.
 */
package galrifen.tabla.appdata.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import galrifen.tabla.R;
import galrifen.tabla.appdata.views.TablaDrumLeft;
import galrifen.tabla.appdata.views.TablaDrumRight;

public class TablaActivity$$ViewBinder<T extends galrifen.tabla.appdata.activities.TablaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. ButterKnife fails binding when an id is absent or the view has
   * another type, and it puts the quoted field and method description into the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drumLeft, "field 'drumLeft'");
    target.drumLeft = finder.<TablaDrumLeft>castView(view, R.id.drumLeft, "field 'drumLeft'");
    view = finder.findRequiredView(source, R.id.drumRight, "field 'drumRight'");
    target.drumRight = finder.<TablaDrumRight>castView(view, R.id.drumRight, "field 'drumRight'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.imvConfig, "field 'imvConfig' and method 'showConfigMenu'");
    target.imvConfig = finder.<ImageView>castView(view, R.id.imvConfig, "field 'imvConfig'");
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open the settings dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showConfigMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.imvPlay, "field 'imvPlay' and method 'playFile'");
    target.imvPlay = finder.<ImageView>castView(view, R.id.imvPlay, "field 'imvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playFile();
      }
    });
    view = finder.findRequiredView(source, R.id.imvRecord, "field 'imvRecord' and method 'recordFile'");
    target.imvRecord = finder.<ImageView>castView(view, R.id.imvRecord, "field 'imvRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recordFile();
      }
    });
    view = finder.findRequiredView(source, R.id.imv_CenterBottom, "field 'imv_CenterBottom' and method 'playCenterBottom'");
    target.imv_CenterBottom = finder.<ImageView>castView(view, R.id.imv_CenterBottom, "field 'imv_CenterBottom'");
    // The touch listener returns the activity method's result. The method returns true only for
    // ACTION_DOWN, so it decides which touch events count as handled.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.playCenterBottom(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_CenterTop, "field 'imv_CenterTop' and method 'playCenterTop'");
    target.imv_CenterTop = finder.<ImageView>castView(view, R.id.imv_CenterTop, "field 'imv_CenterTop'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.playCenterTop(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_LeftBottom, "field 'imv_LeftBottom' and method 'playLeftBottom'");
    target.imv_LeftBottom = finder.<ImageView>castView(view, R.id.imv_LeftBottom, "field 'imv_LeftBottom'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.playLeftBottom(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_LeftTop, "field 'imv_LeftTop' and method 'playLeftTop'");
    target.imv_LeftTop = finder.<ImageView>castView(view, R.id.imv_LeftTop, "field 'imv_LeftTop'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.playLeftTop(p0, p1);
      }
    });
    // This is the only view bound without a listener; it is stored just as a field.
    view = finder.findRequiredView(source, R.id.imv_LeftTopEffect, "field 'imv_LeftTopEffect'");
    target.imv_LeftTopEffect = finder.<ImageView>castView(view, R.id.imv_LeftTopEffect, "field 'imv_LeftTopEffect'");
    view = finder.findRequiredView(source, R.id.imv_RightBottom, "field 'imv_RightBottom' and method 'playRightBottom'");
    target.imv_RightBottom = finder.<ImageView>castView(view, R.id.imv_RightBottom, "field 'imv_RightBottom'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.playRightBottom(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_RightTop, "field 'imv_RightTop' and method 'playRightTop'");
    target.imv_RightTop = finder.<ImageView>castView(view, R.id.imv_RightTop, "field 'imv_RightTop'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.playRightTop(p0, p1);
      }
    });
  }

  /**
   * Clears the same twelve fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.drumLeft = null;
    target.drumRight = null;
    target.imvConfig = null;
    target.imvPlay = null;
    target.imvRecord = null;
    target.imv_CenterBottom = null;
    target.imv_CenterTop = null;
    target.imv_LeftBottom = null;
    target.imv_LeftTop = null;
    target.imv_LeftTopEffect = null;
    target.imv_RightBottom = null;
    target.imv_RightTop = null;
  }
}
