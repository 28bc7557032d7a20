/*
 * Lists recording files as RecyclerView rows showing each file's name and either play controls or
 * edit controls, chosen by one flag shared by all rows. Play and MP3 clicks post events carrying
 * the file and the RECORD type on the app's event bus, so whoever subscribes does the actual work.
 * Rename and delete open dialogs that change the file on disk, then update the list and notify the
 * RecyclerView. The list given to the constructor is kept by reference, so these edits show up in
 * the caller's list too.
 */
package galrifen.tabla.appdata.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import galrifen.tabla.R;
import galrifen.tabla.appdata.helper.EventBusUtils;
import galrifen.tabla.appdata.helper.enums.EnumTypeSound;
import galrifen.tabla.appdata.helper.event.GenerateRecordFileEvent;
import galrifen.tabla.appdata.helper.event.PlayRecordFileEvent;

import java.io.File;
import java.util.ArrayList;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.RecordViewHolder> {
    /**
     * Taken from the row view in onCreateViewHolder and used by the rename and delete dialogs, so
     * it is null until at least one row has been created.
     */
    private Context mContext;
    /**
     * The empty list is replaced by the constructor's argument. Passing null would make
     * getItemCount throw.
     */
    private ArrayList<File> files = new ArrayList<>();

    /**
     * When false, rows show viewPlay and hide viewEdit; when true, the reverse. It is changed only
     * through showOption.
     */
    private boolean isShowOption = false;

    public RecordListAdapter(ArrayList<File> files) {
        this.files = files;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record_file, parent, false);
        RecordViewHolder viewHolder = new RecordViewHolder(itemView);
        // Each newly created row overwrites this, so it always holds the most recent row's
        // context.
        mContext = itemView.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecordViewHolder holder, final int position) {
        // Positions outside the list and null entries skip binding entirely.
        if (position >= 0 && position < files.size()) {
            final File recordFile = files.get(position);
            if (recordFile != null) {
                Log.e("---", "" + recordFile.getAbsolutePath());
                holder.tvFileName.setText(recordFile.getName());
                // Listeners are set anew on every bind, replacing the ones a recycled holder
                // carried from its previous row.
                holder.imvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only posts an event with the file and RECORD. Playback is left to the
                        // event's subscriber.
                        EventBusUtils.getDefault().post(new PlayRecordFileEvent(recordFile, EnumTypeSound.RECORD));
                    }
                });

                holder.imvMp3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusUtils.getDefault().post(new GenerateRecordFileEvent(recordFile, EnumTypeSound.RECORD));
                    }
                });

                // The two views are always opposite in visibility, both driven by isShowOption.
                holder.viewPlay.setVisibility(isShowOption ? View.GONE : View.VISIBLE);
                holder.viewEdit.setVisibility(isShowOption ? View.VISIBLE : View.GONE);

                holder.imvRename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit box is prefilled with the current file name.
                        final EditText input = new EditText(mContext);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        input.setLayoutParams(lp);
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
                        alert.setView(input);
                        String oldName  = recordFile.getName();
                        input.setText(oldName);
                        input.setTextColor(Color.WHITE);
                        alert.setTitle("Enter a new name");
                        alert.setPositiveButton("Yes", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // The target always lies in filesDir/"Real Classic Tabla", with
                                // the typed text used unchanged as the name. For example, typing
                                // "take2.wav" targets <filesDir>/Real Classic Tabla/take2.wav,
                                // whatever directory the original file was in.
                                File file = new File(new File(mContext.getFilesDir(), "Real Classic Tabla"), String.valueOf(input.getText()));
                                // A name taken by another file, or one the rename fails on,
                                // leaves the file and its row as they were.
                                if (!file.exists() && recordFile.renameTo(file)) {
                                    // Uses the position captured at bind time and rebinds only
                                    // that row, so its name and listeners now refer to the renamed
                                    // file.
                                    files.set(position, file);
                                    notifyItemChanged(position);
                                }
                            }
                        });

                        alert.setNegativeButton("No", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        Dialog mAlertDialog = alert.create();
                        // The background is set on the created dialog's window before show().
                        mAlertDialog.getWindow().setBackgroundDrawableResource(R.color.gray_color_dialog);
                        mAlertDialog.show();
                        // Tint the system dialog title white
                        int titleId = mAlertDialog.getContext().getResources()
                                .getIdentifier("android:id/alertTitle", null, null);
                        // getIdentifier returns 0 when no such id resolves, and then the title
                        // keeps its themed color. The lookup runs after show(), once the dialog's
                        // views exist.
                        if (titleId != 0) {
                            TextView title = mAlertDialog.findViewById(titleId);
                            title.setTextColor(Color.WHITE);
                        }
                    }
                });

                holder.imvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
                        alert.setTitle("Tabla");
                        alert.setIcon(R.mipmap.ic_launcher);
                        alert.setMessage("Are you want to delete this record?");
                        alert.setPositiveButton("Yes", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                recordFile.delete();
                                // Position is the one captured when this row was last bound.
                                // removeAt's range notification keeps it current for later rows.
                                removeAt(position);
                            }
                        });

                        alert.setNegativeButton("No", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        Dialog mAlertDialog = alert.create();
                        mAlertDialog.getWindow().setBackgroundDrawableResource(R.color.gray_color_dialog);
                        mAlertDialog.show();
                        // Tint the system dialog title white
                        int titleId = mAlertDialog.getContext().getResources()
                                .getIdentifier("android:id/alertTitle", null, null);
                        if (titleId != 0) {
                            TextView title = mAlertDialog.findViewById(titleId);
                            title.setTextColor(Color.WHITE);
                        }

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it must match it at every notify call.
        return files.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which reapplies the play/edit visibility for
     * the new flag.
     */
    public void showOption(boolean isShowOption) {
        this.isShowOption = isShowOption;
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching view binder.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvFileName)
        TextView tvFileName;

        @Bind(R.id.imvPlay)
        ImageView imvPlay;
        @Bind(R.id.imvMp3)
        ImageView imvMp3;
        @Bind(R.id.imvRename)
        ImageView imvRename;
        @Bind(R.id.imvDelete)
        ImageView imvDelete;
        @Bind(R.id.viewPlay)
        View viewPlay;
        @Bind(R.id.viewEdit)
        View viewEdit;

        public RecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // imvMp3 is hidden for every row from creation, and onBindViewHolder never changes its
            // visibility.
            imvMp3.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the entry, animates its removal, then rebinds from position onward so later rows'
     * listeners capture their shifted positions. For example, removing index 1 of 4 leaves 3
     * items, and the rows now at 1 and 2 are rebound. A position outside the list makes
     * ArrayList.remove throw IndexOutOfBoundsException.
     */
    public void removeAt(int position) {
        files.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, files.size());
    }
}
