package galrifen.tabla.appdata.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import galrifen.tabla.R;
import galrifen.tabla.appdata.fragments.RecordFragment;
import galrifen.tabla.appdata.fragments.SongsFragment;
import galrifen.tabla.appdata.helper.EventBusUtils;
import galrifen.tabla.appdata.helper.enums.EnumOptionType;
import galrifen.tabla.appdata.helper.enums.EnumTypeSound;
import galrifen.tabla.appdata.helper.event.LessonRecordFileEvent;
import galrifen.tabla.appdata.helper.event.OptionEvent;
import galrifen.tabla.appdata.helper.event.PlayRecordFileEvent;

import java.io.File;
import java.util.ArrayList;

/**
 * The play menu, with the tabs Records, Lessons, Loops and Songs. Records and Songs show their
 * fragments inside the dialog; Lessons and Loops list the files Utils.copyAssets put in example/
 * and loops/. Choosing an entry only posts an event: TablaActivity plays it and dismisses this
 * dialog.
 */
public class DialogTabla extends DialogFragment implements View.OnClickListener {

    private Activity mAct;
    private TextView tvEdit;
    private View layoutContent;
    private ListView lvFiles;
    private boolean isEditing = false;

    public void setmAct(Activity mAct) {
        this.mAct = mAct;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_tabla, container, false);
        tvEdit = rootView.findViewById(R.id.tvEdit);
        layoutContent = rootView.findViewById(R.id.layoutContent);
        lvFiles = rootView.findViewById(R.id.lvFiles);

        rootView.findViewById(R.id.tvRecords).setOnClickListener(this);
        rootView.findViewById(R.id.tvLessons).setOnClickListener(this);
        rootView.findViewById(R.id.tvLoops).setOnClickListener(this);
        rootView.findViewById(R.id.tvSongs).setOnClickListener(this);
        tvEdit.setOnClickListener(this);

        // Opens on the Records tab.
        showFragment(RecordFragment.newInstance(), true);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRecords:
                showFragment(RecordFragment.newInstance(), true);
                break;
            case R.id.tvLessons:
                showFiles("example", true);
                break;
            case R.id.tvLoops:
                showFiles("loops", false);
                break;
            case R.id.tvSongs:
                showFragment(SongsFragment.newInstance(), false);
                break;
            case R.id.tvEdit:
                // RecordFragment swaps every row between its play panel and its rename and delete
                // panel.
                isEditing = !isEditing;
                tvEdit.setText(isEditing ? "Done" : "Edit");
                EventBusUtils.getDefault().post(new OptionEvent(EnumOptionType.RECORD, isEditing));
                break;
        }
    }

    /**
     * A new fragment always starts with its play panels, so the Edit toggle starts over too; it
     * shows only beside the records.
     */
    private void showFragment(Fragment fragment, boolean canEdit) {
        isEditing = false;
        tvEdit.setText("Edit");
        tvEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        lvFiles.setVisibility(View.GONE);
        layoutContent.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commit();
    }

    /**
     * Lists the files of one folder under the app's files directory. A lesson is posted to play
     * once, step by step; a loop to play on the loop player.
     */
    private void showFiles(String folder, final boolean isLesson) {
        tvEdit.setVisibility(View.GONE);
        layoutContent.setVisibility(View.GONE);
        lvFiles.setVisibility(View.VISIBLE);

        final ArrayList<File> files = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        File[] list = new File(mAct.getFilesDir(), folder).listFiles();
        if (list != null) {
            for (File f : list) {
                files.add(f);
                names.add(f.getName());
            }
        }
        lvFiles.setAdapter(new ArrayAdapter<>(mAct, android.R.layout.simple_list_item_1, names));
        lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isLesson) {
                    EventBusUtils.getDefault().post(new LessonRecordFileEvent(files.get(position)));
                } else {
                    EventBusUtils.getDefault().post(new PlayRecordFileEvent(files.get(position), EnumTypeSound.LOOPS));
                }
            }
        });
    }
}
