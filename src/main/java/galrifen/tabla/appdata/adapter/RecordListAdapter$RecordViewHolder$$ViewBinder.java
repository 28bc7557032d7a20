/*
 * Fills the seven view fields of a record-row holder from views looked up by id in the source, and
 * clears them again. bind looks up each id as a required view and casts it to the field's type,
 * except viewEdit and viewPlay, which are stored as plain Views. unbind sets every field back to
 * null.
 */
package galrifen.tabla.appdata.adapter;

import android.view.View;

import butterknife.ButterKnife;

import galrifen.tabla.R;

public class RecordListAdapter$RecordViewHolder$$ViewBinder<T extends RecordListAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only passed along for the library's message when a required id is
    // not found. The id lookup itself is the work.
    view = finder.findRequiredView(source, R.id.imvDelete, "field 'imvDelete'");
    target.imvDelete = finder.castView(view, R.id.imvDelete, "field 'imvDelete'");
    view = finder.findRequiredView(source, R.id.imvMp3, "field 'imvMp3'");
    target.imvMp3 = finder.castView(view, R.id.imvMp3, "field 'imvMp3'");
    view = finder.findRequiredView(source, R.id.imvPlay, "field 'imvPlay'");
    target.imvPlay = finder.castView(view, R.id.imvPlay, "field 'imvPlay'");
    view = finder.findRequiredView(source, R.id.imvRename, "field 'imvRename'");
    target.imvRename = finder.castView(view, R.id.imvRename, "field 'imvRename'");
    view = finder.findRequiredView(source, R.id.tvFileName, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tvFileName, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.viewEdit, "field 'viewEdit'");
    target.viewEdit = view;
    view = finder.findRequiredView(source, R.id.viewPlay, "field 'viewPlay'");
    target.viewPlay = view;
  }

  /**
   * Nulling all seven fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imvDelete = null;
    target.imvMp3 = null;
    target.imvPlay = null;
    target.imvRename = null;
    target.tvFileName = null;
    target.viewEdit = null;
    target.viewPlay = null;
  }
}
