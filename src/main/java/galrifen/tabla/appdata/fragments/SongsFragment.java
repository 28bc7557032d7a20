/*
 * Lists the songs supplied by SongsManager in a vertical RecyclerView. It reuses the record list
 * layout and view id. onCreateView binds the view, sets a linear layout manager, replaces the
 * songs field with the manager's list and attaches a new SongsListAdapter. Unlike RecordFragment,
 * it extends Fragment directly and handles no bus events.
 */
package galrifen.tabla.appdata.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import galrifen.tabla.R;
import galrifen.tabla.appdata.adapter.SongsListAdapter;
import galrifen.tabla.appdata.manager.SongsManager;
import galrifen.tabla.appdata.models.Song;

import java.util.ArrayList;

public class SongsFragment extends Fragment {

    private Context mContext;
    @Bind(R.id.rcvRecordList) RecyclerView rcvRecordList;
    private SongsListAdapter songsListAdapter;
    private ArrayList<Song> songs = new ArrayList<>();
    SongsManager songsManager;

    public static SongsFragment newInstance() {
        SongsFragment fragment = new SongsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record_list, container, false);
        ButterKnife.bind(this, rootView);
        mContext = rootView.getContext();
        initFragment();
        loadRecordList();
        return rootView;
    }

    private void initFragment() {
        rcvRecordList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The instance is kept in songsManager, but loadRecordList reads the list through the
        // static getListAllSong instead.
        songsManager = SongsManager.getInstance();
    }

    private void loadRecordList() {
        // Replaces the field's initial empty list, and the adapter is built even when the returned
        // list is empty.
        songs = SongsManager.getListAllSong();
        songsListAdapter = new SongsListAdapter(songs);
        rcvRecordList.setAdapter(songsListAdapter);
    }
}
