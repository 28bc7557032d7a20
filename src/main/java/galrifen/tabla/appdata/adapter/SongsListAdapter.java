/*
 * Lists Song objects as RecyclerView rows with the song name and a play button. A play click posts
 * a PlayRecordFileEvent carrying a File built from the song's path and the SONGS type, leaving
 * playback to the event's subscriber. The songs list given to the constructor is held by
 * reference, and this adapter has no rename, delete or option mode.
 */
package galrifen.tabla.appdata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import galrifen.tabla.R;
import galrifen.tabla.appdata.helper.EventBusUtils;
import galrifen.tabla.appdata.helper.enums.EnumTypeSound;
import galrifen.tabla.appdata.helper.event.PlayRecordFileEvent;
import galrifen.tabla.appdata.models.Song;

import java.io.File;
import java.util.ArrayList;

public class SongsListAdapter extends RecyclerView.Adapter<SongsListAdapter.RecordViewHolder> {
    private Context mContext;
    private ArrayList<Song> songs = new ArrayList<>();

    public SongsListAdapter(ArrayList<Song> songs) {
        this.songs = songs;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_songs, parent, false);
        RecordViewHolder viewHolder = new RecordViewHolder(itemView);
        // Each newly created row overwrites this with its own context.
        mContext = itemView.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecordViewHolder holder, final int position) {
        // Positions outside the list and null songs skip binding, so a row is only filled for a
        // real entry.
        if (position >= 0 && position < songs.size()) {
            final Song song = songs.get(position);
            if (song != null) {
                Log.e("---songs", "" + song.getPath());
                holder.tvFileName.setText(song.getSongName());
                holder.imvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new File is built from the path string on each click, so the path is
                        // read at click time rather than at bind time.
                        EventBusUtils.getDefault().post(new PlayRecordFileEvent(new File(song.getPath()), EnumTypeSound.SONGS));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvFileName)
        TextView tvFileName;

        @Bind(R.id.imvPlay)
        ImageView imvPlay;
        @Bind(R.id.imvMp3)
        ImageView imvMp3;

        public RecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // imvMp3 is hidden on every song row at creation, and binding never shows it.
            imvMp3.setVisibility(View.GONE);
        }
    }
}
