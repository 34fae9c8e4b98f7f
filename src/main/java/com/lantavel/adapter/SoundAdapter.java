/*
 * Shows a list of sound choices in a RecyclerView and turns a tap into a keyboard-wide sound
 * setting. Each row shows an ImageSetmodel's image resource, plus a check mark when that model's
 * select flag is set. A tap makes the tapped model the only selected one and plays a short
 * preview. It then updates the fifteen static flags and the default preferences, shows a toast,
 * and stores the model's image id under "item" in "MYPREF" and under "sound" in "photo_keyboard".
 * Finally it calls SimpleGreenIME.refreshKeyboard() and rebinds every row, so the check marks
 * follow the new selection.
 */
package com.lantavel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.common.CustomTextView;
import com.lantavel.model.ImageSetmodel;
import com.lantavel.views.SimpleGreenIME;
import com.myphoto.customizedphotokeyboard.R;

import java.util.List;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.MyViewHolder> {

    /**
     * The adapter keeps the caller's list as given and changes it in place, so select flags set on
     * a tap are visible to whoever supplied the list, and getItemCount follows its current size.
     */
    private List<ImageSetmodel> list_sound ;
    Context context;
    /**
     * One flag per preset position: a tap on position p (0 to 14) sets flag p+1 true and the other
     * fourteen false, so after any such tap exactly one is true. Being static, they start false
     * for the process and keep their values across adapter instances and for any other class that
     * reads them.
     */
    public static boolean isSoundDone1 = false;
    public static boolean isSoundDone2 = false;
    public static boolean isSoundDone3 = false;
    public static boolean isSoundDone4 = false;
    public static boolean isSoundDone5 = false;
    public static boolean isSoundDone6 = false;
    public static boolean isSoundDone7 = false;
    public static boolean isSoundDone8 = false;
    public static boolean isSoundDone9 = false;
    public static boolean isSoundDone10 = false;
    public static boolean isSoundDone11 = false;
    public static boolean isSoundDone12 = false;
    public static boolean isSoundDone13 = false;
    public static boolean isSoundDone14 = false;
    public static boolean isSoundDone15 = false;


     /**
      * Editor for the "photo_keyboard" file, created once in the constructor and reused by every
      * tap to put "sound" and commit it.
      */
     SharedPreferences pref;
     SharedPreferences.Editor edt;
    /**
     * Default preferences of the context; every tap on a preset position clears this whole file
     * and then stores a single lockedN key in it.
     */
    SharedPreferences prefs1;
    /**
     * Releases a preview player once its sound has played.
     */
    private final MediaPlayer.OnCompletionListener release = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // A released player can't be started again, which is why each preview creates its own
            // player rather than reusing one.
            mp.release();
        }
    };

    /**
     * Opens both preference files up front so the click handler only has to edit them.
     */
    public SoundAdapter(List<ImageSetmodel> list_sound, Context context) {
        this.list_sound = list_sound;
        this.context = context;
        pref = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        edt = pref.edit();
        prefs1 = PreferenceManager.getDefaultSharedPreferences(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item_sound, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ImageSetmodel model = list_sound.get(position);
        // getImage() serves both as the drawable resource shown in the row and, on tap, as the
        // value saved to preferences under "item" and "sound".
        holder.iv_sound.setBackgroundResource(model.getImage());


        // Check mark visibility comes only from the model flag, so after the rebind triggered by a
        // tap it matches the selection made by the loop in the click handler.
        if  (model.isSelect()) {
            holder.check_sound.setVisibility(View.VISIBLE);
        } else {
            holder.check_sound.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one from the row's previous binding,
        // so a recycled row always acts for the model it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory "MYPREF" values at once and writes them to disk in
                // the background.
                SharedPreferences shareId = context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = shareId.edit();
                edit.putInt("item", model.getImage());
                edit.apply();
                // Single-choice selection: walks the whole list so the tapped model becomes the
                // only selected one, e.g. tapping position 2 of 15 leaves index 2 true and the
                // other 14 false. The visibility calls here all target the tapped row's holder;
                // what other rows show is set again by the notifyDataSetChanged call at the end.
                for (int i = 0; i < list_sound.size(); i++) {
                    if (i == position) {
                        holder.check_sound.setVisibility(View.VISIBLE);
                        list_sound.get(i).setSelect(true);
                    } else {
                        list_sound.get(i).setSelect(false);
                        holder.check_sound.setVisibility(View.GONE);
                    }
                }

                // Positions 0 to 14 map one to one to raw resources sound1 to sound15, flags 1 to
                // 15 and keys locked1 to locked15. A position past 14 skips the preview, flag and
                // lock changes, but still shows the toast, saves "sound" and refreshes the
                // keyboard.
                if (position==0) {
                    // A new player is created on every click; it releases itself once played.
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound1);
                    // Routes the preview through the music stream, so its loudness follows the
                    // media volume.
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    // Removes every entry of the default preferences before the new lock key is
                    // written. Both edits are applied in order, so afterwards that file holds only
                    // the lockedN key of the tapped position.
                    prefs1.edit().clear().apply();
                    // Same pattern in every branch with the index shifted: set the tapped
                    // position's flag, clear the other fourteen.
                    isSoundDone1= true;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    // Persists the flag just set, so "locked1" holds true; any other lockedN key
                    // was removed by the clear above.
                    prefs1. edit(). putBoolean("locked1",isSoundDone1). apply();
                }else if (position==1){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound2);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= true;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;

                    // Position 1 stores "locked2", following the position-plus-one rule used by
                    // every branch.
                    prefs1. edit(). putBoolean("locked2",isSoundDone2). apply();
                }else if (position==2){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound3);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                     prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= true;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked3",isSoundDone3). apply();

                }else if (position==3){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound4);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= true;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked4",isSoundDone4). apply();
                }else if (position==4){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound5);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= true;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked5",isSoundDone5). apply();
                }else if (position==5){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound6);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= true;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked6",isSoundDone6). apply();
                }else if (position==6){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound7);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= true;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked7",isSoundDone7). apply();
                }else if (position==7){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound8);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= true;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked8",isSoundDone8). apply();
                }else if (position==8){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound9);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= true;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked9",isSoundDone9). apply();
                }else if (position==9){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound10);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= true;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked10",isSoundDone10). apply();
                }else if (position==10){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound11);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= true;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked11",isSoundDone11). apply();
                }else if (position==11){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound12);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= true;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked12",isSoundDone12). apply();
                }else if (position==12){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound13);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= true;
                    isSoundDone14= false;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked13",isSoundDone13). apply();
                }else if (position==13){
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound14);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= true;
                    isSoundDone15= false;
                    prefs1. edit(). putBoolean("locked14",isSoundDone14). apply();
                }else if (position==14){
                    // Last preset branch: position 14 uses sound15, flag 15 and "locked15". A list
                    // longer than fifteen items has rows with no matching branch here.
                    final MediaPlayer player = MediaPlayer.create(context, R.raw.sound15);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(release);
                    player.start();
                    prefs1.edit().clear().apply();
                    isSoundDone1= false;
                    isSoundDone2= false;
                    isSoundDone3= false;
                    isSoundDone4= false;
                    isSoundDone5= false;
                    isSoundDone6= false;
                    isSoundDone7= false;
                    isSoundDone8= false;
                    isSoundDone9= false;
                    isSoundDone10= false;
                    isSoundDone11= false;
                    isSoundDone12= false;
                    isSoundDone13= false;
                    isSoundDone14= false;
                    isSoundDone15= true;
                    prefs1. edit(). putBoolean("locked15",isSoundDone15). apply();
                }

                // Builds the toast view from custom_toast, passing the row's custom_toast_layout
                // view, if the row has one, as the inflation root.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom_toast,
                        holder.itemView.findViewById(R.id.custom_toast_layout));


                CustomTextView text = layout.findViewById(R.id.txt_toast);
                // Same message for every tap, including positions that have no preset branch.
                text.setText ("Sound Set Successfully");
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);
                // Anchors the toast to the bottom of the screen, raised 150 pixels by the y
                // offset.
                toast.setGravity(Gravity.BOTTOM, 0, 150);
                toast.setView(layout);
                toast.show();
                // commit writes synchronously, so "sound" is already stored in "photo_keyboard"
                // when refreshKeyboard runs on the next line.
                edt.putInt("sound", model.getImage());
                edt.commit();
                // Static call into the keyboard service so it picks up the new setting; every
                // preference write above happens before this call.
                SimpleGreenIME.refreshKeyboard();
                // Rebinds every row, so each check mark matches its model's select flag and each
                // listener captures the row's current position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_sound.size();
    }


    /**
     * Holds a row's two image views so binding doesn't repeat the view lookups. As an inner,
     * non-static class, each holder keeps a reference to its adapter.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView check_sound;
        public  ImageView iv_sound;
        /**
         * Looks up iv_sound and check_sound once per inflated row; onBindViewHolder and the click
         * handler expect both ids to exist in raw_item_sound.
         */
        public MyViewHolder(View view) {
            super(view);
            iv_sound = view.findViewById(R.id.iv_sound);
            check_sound=view.findViewById(R.id.check_sound);
        }
    }
}
