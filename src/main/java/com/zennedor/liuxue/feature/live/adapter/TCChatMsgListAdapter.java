/*
 * Lists a live room's chat lines straight from the screen's ArrayList, which it holds by
 * reference. Rows are inflated once and reused through convertView, with sender and content set
 * again on every bind. The ListView is kept only so the adapter can scroll it after each update.
 */
package com.zennedor.liuxue.feature.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.live.bean.TCChatEntity;

import java.util.ArrayList;

/**
 * Shows the chat lines of a live room as "sender content", newest at the bottom; the list the
 * screen owns is read directly, so the screen only calls notifyDataSetChanged after changing it.
 */
public class TCChatMsgListAdapter extends BaseAdapter {
    private Context context;
    private ListView listView;
    private ArrayList<TCChatEntity> entities;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> entities) {
        this.context = context;
        this.listView = listView;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever lines are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation; both text views are rewritten on every bind, so a reused
        // row never shows the text of an earlier line.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_chat_msg_item, parent, false);
        }
        TCChatEntity entity = entities.get(position);
        ((TextView) convertView.findViewById(R.id.tv_chat_sender)).setText(entity.getSenderName());
        ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(entity.getContent());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Keeps the newest line in view.
        listView.setSelection(getCount() - 1);
    }
}
