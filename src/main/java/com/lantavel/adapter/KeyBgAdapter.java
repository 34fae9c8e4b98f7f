package com.lantavel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.common.CustomTextView;
import com.lantavel.model.ImageSetmodel;
import com.lantavel.views.SimpleGreenIME;
import com.myphoto.customizedphotokeyboard.R;

import java.util.List;

/**
 * Grid of selectable key backgrounds. A click saves the entry as SoundAdapter saves a sound,
 * marks it as the only selected entry, shows the custom toast and refreshes the keyboard. The
 * theme pages reuse the grid with their own image and choose.
 */
public class KeyBgAdapter extends RecyclerView.Adapter<KeyBgAdapter.MyViewHolder> {

    private List<ImageSetmodel> list_key_bg;
    protected Context context;
    SharedPreferences pref;

    public KeyBgAdapter(List<ImageSetmodel> list_key_bg, Context context) {
        this.list_key_bg = list_key_bg;
        this.context = context;
        pref = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item_key, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ImageSetmodel model = list_key_bg.get(position);
        holder.iv_key.setImageDrawable(image(model));
        holder.check_key.setVisibility(model.isSelect() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = choose(position);
                for (int i = 0; i < list_key_bg.size(); i++) {
                    list_key_bg.get(i).setSelect(i == position);
                }
                View layout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
                CustomTextView text = layout.findViewById(R.id.txt_toast);
                text.setText(message);
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, 150);
                toast.setView(layout);
                toast.show();
                SimpleGreenIME.refreshKeyboard();
                notifyDataSetChanged();
            }
        });
    }

    protected Drawable image(ImageSetmodel model) {
        return ContextCompat.getDrawable(context, model.getImage());
    }

    /**
     * Saves the entry at position as the chosen one and returns the toast's text. The key
     * background goes under "item" in "MYPREF", as a sound does, and under "key" in
     * "photo_keyboard", where the keyboard reads it.
     */
    protected String choose(int position) {
        int image = list_key_bg.get(position).getImage();
        context.getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit().putInt("item", image).apply();
        pref.edit().putInt("key", image).commit();
        return "Key Set Successfully";
    }

    @Override
    public int getItemCount() {
        return list_key_bg.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView check_key;
        public ImageView iv_key;

        public MyViewHolder(View view) {
            super(view);
            iv_key = view.findViewById(R.id.iv_key);
            check_key = view.findViewById(R.id.check_key);
        }
    }
}
