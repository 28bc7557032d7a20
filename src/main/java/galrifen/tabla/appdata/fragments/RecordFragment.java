/*
 * Shows the files in the app's private "Real Classic Tabla" folder as a vertical list.
 * onCreateView inflates the layout, binds rcvRecordList, sets a linear layout manager and then
 * reads the folder. A list adapter is only attached when the folder holds at least one file.
 * showOption receives OptionEvents from the event bus and passes the back flag to the adapter, but
 * only for RECORD events.
 */
package galrifen.tabla.appdata.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import galrifen.tabla.R;
import galrifen.tabla.appdata.adapter.RecordListAdapter;
import galrifen.tabla.appdata.helper.enums.EnumOptionType;
import galrifen.tabla.appdata.helper.event.OptionEvent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class RecordFragment extends BaseFragment {

    private Context mContext;
    @Bind(R.id.rcvRecordList) RecyclerView rcvRecordList;
    private RecordListAdapter recordListAdapter;
    /**
     * Reused between loads; loadRecordList clears it first so the same file is not listed twice.
     */
    private ArrayList<File> listRecordFile = new ArrayList<>();

    public static RecordFragment newInstance() {
        RecordFragment fragment = new RecordFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record_list, container, false);
        // Binding must come before initFragment, which reads rcvRecordList.
        ButterKnife.bind(this, rootView);
        mContext = rootView.getContext();
        initFragment();
        loadRecordList();
        return rootView;
    }

    private void initFragment() {
        rcvRecordList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    private void loadRecordList() {
        listRecordFile.clear();
        // Utils.writeStringAsFile saves recordings to this same folder, so each saved recording
        // becomes one row.
        File fileRecord = new File(mContext.getFilesDir() , "Real Classic Tabla");
        if(fileRecord.exists()){
            for(File f : fileRecord.listFiles()) {
                listRecordFile.add(f);
            }
            // With an empty folder no adapter is set and recordListAdapter stays null, which
            // showOption checks for.
            if(listRecordFile.size() > 0){
                recordListAdapter = new RecordListAdapter(listRecordFile);
                rcvRecordList.setAdapter(recordListAdapter);
            }
        }
    }

    @Subscribe
    public void showOption(OptionEvent optionEvent){
        if(optionEvent != null){
            // The adapter only exists once at least one record has been found
            if(optionEvent.getOptionType() == EnumOptionType.RECORD && recordListAdapter != null){
                recordListAdapter.showOption(optionEvent.isBack());
            }
        }
    }
}
