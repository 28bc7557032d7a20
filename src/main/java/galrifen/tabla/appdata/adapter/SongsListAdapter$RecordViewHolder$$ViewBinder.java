/*
 * Fills the three view fields of a song-row holder (imvMp3, imvPlay, tvFileName) from required
 * views looked up by id in the source and cast to each field's type.
 */
package galrifen.tabla.appdata.adapter;

import android.view.View;

import butterknife.ButterKnife;

import galrifen.tabla.R;

public class SongsListAdapter$RecordViewHolder$$ViewBinder<T extends SongsListAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvMp3, "field 'imvMp3'");
    target.imvMp3 = finder.castView(view, R.id.imvMp3, "field 'imvMp3'");
    view = finder.findRequiredView(source, R.id.imvPlay, "field 'imvPlay'");
    target.imvPlay = finder.castView(view, R.id.imvPlay, "field 'imvPlay'");
    view = finder.findRequiredView(source, R.id.tvFileName, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tvFileName, "field 'tvFileName'");
  }

  /**
   * unbind clears all three fields to null, releasing the holder's view references.
   */
  @Override public void unbind(T target) {
    target.imvMp3 = null;
    target.imvPlay = null;
    target.tvFileName = null;
  }
}
