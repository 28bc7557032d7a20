/*
 * Connects SongsFragment's rcvRecordList field to the view with that id in the bound layout,
 * failing at bind time if it is absent, and clears the field on unbind.
 */
package galrifen.tabla.appdata.fragments;

import android.view.View;

import butterknife.ButterKnife;

import galrifen.tabla.R;

public class SongsFragment$$ViewBinder<T extends SongsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcvRecordList, "field 'rcvRecordList'");
    target.rcvRecordList = finder.castView(view, R.id.rcvRecordList, "field 'rcvRecordList'");
  }

  @Override public void unbind(T target) {
    target.rcvRecordList = null;
  }
}
